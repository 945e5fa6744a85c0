// Stand-in for the support library's packed class android.support.v7.a.f (its ActionBarActivity),
// handing on to the framework's android.app.Activity, its FragmentManager and ActionBar.
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.a.ad;

public class f extends Activity {

	/** getSupportFragmentManager. */
	public ad f() {
		return new ad(getFragmentManager());
	}

	/** getSupportActionBar. */
	public Bar g() {
		return new Bar(getActionBar());
	}

	/** The support action bar's called members, on the framework action bar. */
	public static class Bar {
		private final android.app.ActionBar bar;

		Bar(android.app.ActionBar bar) {
			this.bar = bar;
		}

		/** setDisplayHomeAsUpEnabled. */
		public void a(boolean showHomeAsUp) {
			bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
		}

		/** setHomeButtonEnabled. */
		public void b(boolean enabled) {
			bar.setHomeButtonEnabled(enabled);
		}

		/** setTitle. */
		public void a(CharSequence title) {
			bar.setTitle(title);
		}
	}
}
