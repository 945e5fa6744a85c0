/*
 * Navigation drawer toggle for the main activity that changes the action bar title and hides the
 * soft keyboard when the drawer finishes opening or closing. When open it shows the activity's
 * originalTitle and when closed its currentTitle, so both fields must be set before the drawer
 * first moves.
 */
package com.jalnelia.chat;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DrawerToggleListener extends ActionBarDrawerToggle {
	final MainActivity activity;
	private final InputMethodManager inputManager;

	DrawerToggleListener(MainActivity activity,
			final Activity hostActivity,
			final DrawerLayout drawerLayout, int iconRes, int openRes,
			int closeRes, final InputMethodManager inputManager) {
		super(hostActivity, drawerLayout, iconRes, openRes, closeRes);
		this.activity = activity;
		this.inputManager = inputManager;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		activity.getActionBar().setTitle(this.activity.originalTitle);
		// The keyboard is hidden through the focused view's window token; with no focused view
		// there is no token to use and the step is skipped.
		View focusedView = this.activity.getCurrentFocus();

		if (focusedView != null) {
			this.inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		activity.getActionBar().setTitle(this.activity.currentTitle);

		View focusedView = this.activity.getCurrentFocus();

		if (focusedView != null) {
			this.inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

	}

}
