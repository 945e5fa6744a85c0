// Stand-in for the support library's packed class android.support.v4.a.a (its
// ActionBarDrawerToggle), handing on to the framework's ActionBar and the DrawerLayout stand-in.
package android.support.v4.a;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int iconRes;
	private final int openRes;
	private final int closeRes;

	public a(Activity activity, DrawerLayout drawerLayout, int iconRes, int openRes, int closeRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.iconRes = iconRes;
		this.openRes = openRes;
		this.closeRes = closeRes;
	}

	/** onDrawerOpened. */
	public void a(View drawerView) {
	}

	/** onDrawerClosed. */
	public void b(View drawerView) {
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		a();
		a(drawerView);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		a();
		b(drawerView);
	}

	/** syncState: the drawer icon as home indicator, described by the next action. */
	public void a() {
		ActionBar bar = activity.getActionBar();
		View drawer = drawerLayout.getDrawerView();
		bar.setHomeAsUpIndicator(iconRes);
		bar.setHomeActionContentDescription(
				drawer != null && drawerLayout.j(drawer) ? closeRes : openRes);
	}

	/** onConfigurationChanged. */
	public void a(Configuration newConfig) {
		a();
	}

	/** onOptionsItemSelected: the home item toggles the drawer. */
	public boolean a(MenuItem item) {
		View drawer = drawerLayout.getDrawerView();
		if (item == null || item.getItemId() != android.R.id.home || drawer == null) {
			return false;
		}
		if (drawerLayout.j(drawer)) {
			drawerLayout.i(drawer);
		} else {
			drawerLayout.openDrawer(drawer);
		}
		return true;
	}
}
