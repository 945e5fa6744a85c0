// Stand-in for the support library's packed class android.support.v4.a.ad (its FragmentManager,
// one thing with android.support.v4.app.FragmentManager), handing on to android.app.FragmentManager.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class ad extends FragmentManager {

	public ad(android.app.FragmentManager manager) {
		super(manager);
	}

	/** beginTransaction. */
	public an a() {
		return new an(manager.beginTransaction());
	}

	/** findFragmentById. */
	public android.app.Fragment a(int id) {
		return manager.findFragmentById(id);
	}
}
