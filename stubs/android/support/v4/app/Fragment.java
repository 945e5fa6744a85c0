// Stand-in for the support library's android.support.v4.app.Fragment, the same class as the packed
// android.support.v4.a.u (which hands on to android.app.Fragment); code using the full names
// (onCreateView, getActivity, startActivity) reaches the framework directly.
package android.support.v4.app;

public class Fragment extends android.support.v4.a.u {
}
