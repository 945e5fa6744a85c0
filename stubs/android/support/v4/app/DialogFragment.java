// Stand-in for the support library's android.support.v4.app.DialogFragment (packed members),
// handing on to the framework's android.app.DialogFragment.
package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.a.ad;

public class DialogFragment extends android.app.DialogFragment {

	/** getActivity. */
	public final Activity i() {
		return getActivity();
	}

	/** onStart, called once the dialog shows. */
	public void d() {
	}

	/** getDialog. */
	public final Dialog a() {
		return getDialog();
	}

	/** setCancelable. */
	public final void c(boolean cancelable) {
		setCancelable(cancelable);
	}

	/** show. */
	public final void a(ad manager, String tag) {
		show(manager, tag);
	}

	public void show(FragmentManager manager, String tag) {
		show(manager.manager, tag);
	}

	@Override
	public void onStart() {
		super.onStart();
		d();
	}
}
