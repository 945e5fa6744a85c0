// Stand-in for the support library's packed class android.support.v4.a.u (its Fragment), handing
// on to the framework's android.app.Fragment: the framework callbacks call the packed names.
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class u extends Fragment {

	/** onCreateView: the view the fragment shows. */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	/** onStart. */
	public void d() {
	}

	/** onDestroy. */
	public void n() {
	}

	/** getActivity. */
	public final Activity i() {
		return getActivity();
	}

	/** getResources. */
	public final Resources j() {
		return getResources();
	}

	/**
	 * The manager that holds the fragments this fragment's layout declares: the app targets SDK 19,
	 * below 26, so the framework puts them in the activity's manager.
	 */
	public final ad k() {
		return new ad(getFragmentManager());
	}

	/** startActivity. */
	public void a(Intent intent) {
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		d();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		n();
	}
}
