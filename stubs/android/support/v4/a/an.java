// Stand-in for the support library's packed class android.support.v4.a.an (its
// FragmentTransaction), handing on to android.app.FragmentTransaction.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class an {
	private final FragmentTransaction transaction;

	an(FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** addToBackStack. */
	public an a(String name) {
		transaction.addToBackStack(name);
		return this;
	}

	/** replace. */
	public an a(int containerId, u fragment) {
		transaction.replace(containerId, fragment);
		return this;
	}

	/** commit. */
	public int a() {
		return transaction.commit();
	}
}
