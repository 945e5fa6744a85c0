// Stand-in for the support library's android.support.v4.app.FragmentManager (packed subclass
// android.support.v4.a.ad), handing on to the framework's android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {
	protected final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public android.app.Fragment findFragmentByTag(String tag) {
		return manager.findFragmentByTag(tag);
	}
}
