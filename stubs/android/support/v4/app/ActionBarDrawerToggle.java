// Stand-in for the support library's android.support.v4.app.ActionBarDrawerToggle, handing on to
// the framework's ActionBar and the DrawerLayout stand-in.
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int iconRes;
	private final int openRes;
	private final int closeRes;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int iconRes, int openRes, int closeRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.iconRes = iconRes;
		this.openRes = openRes;
		this.closeRes = closeRes;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		syncState();
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		syncState();
	}

	/** The drawer icon as home indicator, described by the next action. */
	public void syncState() {
		ActionBar bar = activity.getActionBar();
		View drawer = drawerLayout.getDrawerView();
		// Only the fixed iconRes is set as the home indicator, with no sliding, unlike the support
		// library's toggle, which draws an animated slide drawable offset by how far the drawer is
		// open.
		bar.setHomeAsUpIndicator(iconRes);
		bar.setHomeActionContentDescription(
				drawer != null && drawerLayout.isDrawerOpen(drawer) ? closeRes : openRes);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	/** The home item toggles the drawer. */
	public boolean onOptionsItemSelected(MenuItem item) {
		View drawer = drawerLayout.getDrawerView();
		if (item == null || item.getItemId() != android.R.id.home || drawer == null) {
			return false;
		}
		if (drawerLayout.isDrawerOpen(drawer)) {
			drawerLayout.closeDrawer(drawer);
		} else {
			drawerLayout.openDrawer(drawer);
		}
		return true;
	}
}
