// Stand-in for the support library's android.support.v4.widget.DrawerLayout,
// on the framework's FrameLayout: the child laid out at start/left is the drawer, hidden until
// opened; opening and closing tell the listener.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

	/** Told when the drawer opens or closes. */
	public interface DrawerListener {
		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);
	}

	private DrawerListener listener;

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View drawer = getDrawerView();
		if (drawer != null) {
			drawer.setVisibility(View.GONE);
		}
	}

	/** The child whose layout_gravity is start or left, or null. */
	public View getDrawerView() {
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
			if (gravity != LayoutParams.UNSPECIFIED_GRAVITY
					&& (Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
							& Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
				return child;
			}
		}
		return null;
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	public void openDrawer(View drawerView) {
		if (!isDrawerOpen(drawerView)) {
			drawerView.setVisibility(View.VISIBLE);
			drawerView.bringToFront();
			if (listener != null) {
				listener.onDrawerOpened(drawerView);
			}
		}
	}

	public void closeDrawer(View drawerView) {
		if (isDrawerOpen(drawerView)) {
			drawerView.setVisibility(View.GONE);
			if (listener != null) {
				listener.onDrawerClosed(drawerView);
			}
		}
	}

	public boolean isDrawerOpen(View drawerView) {
		return drawerView.getVisibility() == View.VISIBLE;
	}
}
