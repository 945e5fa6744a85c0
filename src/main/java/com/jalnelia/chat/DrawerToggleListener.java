package com.jalnelia.chat;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DrawerToggleListener extends android.support.v4.a.a {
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
	public void a(View drawerView) {
		activity.g().a(this.activity.originalTitle);
		InputMethodManager manager = this.inputManager;
		View focusedView = this.activity.getCurrentFocus();

		if (focusedView != null) {
			manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

	}

	@Override
	public void b(View drawerView) {
		activity.g().a(this.activity.currentTitle);

		InputMethodManager manager = this.inputManager;
		View focusedView = this.activity.getCurrentFocus();

		if (focusedView != null) {
			manager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}

	}

}
