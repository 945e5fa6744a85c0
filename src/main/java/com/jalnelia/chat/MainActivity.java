/*
 * Hosts the main screen: a navigation drawer built from title and icon resource arrays, and a
 * frame_container that selectScreen fills with fragments or bypasses by launching activities.
 * onCreate reads the "com.jalnelia.chat" preferences to choose English or Spanish titles and opens
 * the language dialog while no language is stored. It uses "timeKey" to ask once for a daily-word
 * time, or, once that key reads "timechanged", to show the daily word passed in the intent.
 * Separate listener classes receive this activity to handle drawer, dialog and picker events.
 */
package com.jalnelia.chat;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnelia.adapter.NavDrawerAdapter;
import com.jalnelia.fragments.AndSample;
import com.jalnelia.fragments.ConstructionFragment;
import com.jalnelia.fragments.CrosswordsFragment;
import com.jalnelia.fragments.GoogleJesusMapActivity;
import com.jalnelia.fragments.GroupChatFragment;
import com.jalnelia.fragments.JesusAnswerFragment;
import com.jalnelia.fragments.JesusDailyFeed;
import com.jalnelia.fragments.JesusPrayerFragment;
import com.jalnelia.fragments.PreachingFragment;
import com.jalnelia.fragments.PrivateTweetFragment;
import com.jalnelia.fragments.StagesFragment;
import com.jalnelia.fragments.TenCommandants;
import com.jalnelia.fragments.WhatsHotFragment;
import com.jalnelia.fragments.UpdateNoticeFragment;
import com.jalnelia.fragments.MainMenuFragment;
import com.jalnelia.fragments.AccountDescriptionFragment;
import com.jalnelia.fragments.UpdateFragment;
import com.jalnelia.model.DrawerItem;

import java.util.ArrayList;
import java.util.Calendar;

public class MainActivity extends Activity {

	CharSequence originalTitle;
	// current title
	CharSequence currentTitle;
	// slide menu items
	protected String[] drawerTitles;

	// nav drawer icons from resources
	private TypedArray navIcons;

	/**
	 * An empty string until a language is chosen, and "spanish" for Spanish. Any other value falls
	 * back to the English titles.
	 */
	public String language;
	public SharedPreferences preferences;

	protected DrawerLayout drawerLayout;

	// Nav drawer list view
	protected ListView drawerList;
	private ActionBarDrawerToggle drawerToggle;

	private ArrayList drawerItems;

	// NavDrawerAdapter
	private NavDrawerAdapter drawerAdapter;

	TimePickerDialog timePicker;

	/**
	 * Created during field initialization, before onCreate, and shared by every TimePickerDialog
	 * this activity opens.
	 */
	TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerListener(
			this);

	/**
	 * Repeats a broadcast to AlarmReceiver from cal's time, roughly once a day, and RTC_WAKEUP
	 * wakes the device. The request code (1) and the intent are the same on every call, so
	 * getBroadcast returns the same PendingIntent and a new schedule replaces the old one. A cal
	 * already in the past fires at once.
	 */
	void scheduleDailyAlarm(Calendar cal) {

		Intent alarmIntent = new Intent(getBaseContext(), AlarmReceiver.class);

		PendingIntent recurringAlarm = PendingIntent.getBroadcast(
				getBaseContext(), 1, alarmIntent, 0);

		AlarmManager alarms = (AlarmManager) getSystemService(ALARM_SERVICE);

		alarms.setInexactRepeating(AlarmManager.RTC_WAKEUP,
				cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
				recurringAlarm);
	}

	private void showDailyWordDialog(String message) {
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.today_worddialog);
		if (language.equals("spanish")) {
			dialog.setTitle("La Biblia de hoy Palabra");
		} else {
			dialog.setTitle("Today's Bible Word");
		}

		TextView textView = (TextView) dialog.findViewById(R.id.textDialog);
		textView.setText(message);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

		dialog.show();

		Button ok = (Button) dialog.findViewById(R.id.declineButton);

		// DialogDismissListener receives the dialog so the button can close it.
		ok.setOnClickListener(new DialogDismissListener(this, dialog));

	}

	/**
	 * Opens at the current hour and minute. is24HourView selects 24-hour display, and the chosen
	 * time goes to timeSetListener.
	 */
	private void showTimePicker(boolean is24HourView) {

		Calendar ctime = Calendar.getInstance();
		timePicker = new TimePickerDialog(this, timeSetListener,
				ctime.get(Calendar.HOUR_OF_DAY), ctime.get(Calendar.MINUTE), is24HourView);
		timePicker.setTitle("Jesus" + " Daily Word" + " Time");
		timePicker.show();
	}

	private void showLanguageDialog() {
		CharSequence[] items = { "English", "español" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(" Choose Language");
		builder.setPositiveButton("OK", new RestartAppListener(this));

		// -1 leaves no language preselected. The listener receives the labels along with each
		// tapped index.
		builder.setSingleChoiceItems(items, -1,
				new LanguageSelectListener(this, items));
		builder.show();
	}

	private void shareApp() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);

		intent.putExtra(
				Intent.EXTRA_TEXT,
				"Real Time Discussion & Daily Words.Take a look at ''Jesus Chat'' Android Application in Google PlayStore - https://play.google.com/store/apps/details?id=com.jalnelia.chat");

		intent.setType("text/plain");
		startActivity(intent);
	}

	/**
	 * Chooses a screen from the stored login state. An empty "userIDKey" gives 31, a "loginTest"
	 * equal to "checked" (in any case) gives 24, and every other value, "unchecked" included,
	 * gives 31.
	 */
	private void routeByLogin() {

		String userId = preferences.getString("userIDKey", "");
		String loginCb = preferences.getString("loginTest", "");

		System.out.println("call 1 ");

		if (userId.equalsIgnoreCase("")) {
			System.out.println("call 2 ");
			selectScreen(31);
		} else if (loginCb.equalsIgnoreCase("checked")) {

			selectScreen(24);
		} else if (loginCb.equalsIgnoreCase("unchecked")) {
			selectScreen(31);
		} else {
			selectScreen(31);
		}
	}

	/**
	 * Positions 0 to 11 and 20 start activities through explicit intents. Positions 12, 14, 24 and
	 * 27 create a fragment, and 25 defers to routeByLogin. Every other position only goes through
	 * the shared steps after the switch. Example: 27 builds MainMenuFragment, replaces
	 * frame_container, and leaves the title alone because 27 is in the list checked below.
	 */
	public void selectScreen(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			startActivity(new Intent(this, GroupChatFragment.class));
			break;
		case 1:
			startActivity(new Intent(this, PrivateTweetFragment.class));
			break;
		case 2:
			startActivity(new Intent(this, JesusPrayerFragment.class));
			break;
		case 3:
			startActivity(new Intent(this, AndSample.class));
			break;
		case 4:
			startActivity(new Intent(this, JesusDailyFeed.class));
			break;
		case 5:
			startActivity(new Intent(this, GoogleJesusMapActivity.class));
			break;
		case 6:
			startActivity(new Intent(this, CrosswordsFragment.class));
			break;
		case 7:
			startActivity(new Intent(this, TenCommandants.class));
			break;
		case 8:
			startActivity(new Intent(this, StagesFragment.class));
			break;
		case 9:
			startActivity(new Intent(this, JesusAnswerFragment.class));
			break;
		case 10:
			startActivity(new Intent(this, WhatsHotFragment.class));
			break;
		case 11:
			startActivity(new Intent(this, ConstructionFragment.class));
			break;
		case 12:
			fragment = new UpdateNoticeFragment();
			drawerLayout.closeDrawer(drawerList);
			break;
		case 13:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;
		case 14:
			fragment = new UpdateFragment();
			drawerLayout.closeDrawer(drawerList);
			break;
		case 15:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;

		case 20:
			startActivity(new Intent(this, PreachingFragment.class));
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;
		case 21:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;

		case 22:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;
		case 23:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;
		case 24:
			fragment = new AccountDescriptionFragment();
			drawerLayout.closeDrawer(drawerList);
			break;
		case 25:
			// routeByLogin calls selectScreen again with 24 or 31, and that call does its own
			// fragment work. This outer call keeps fragment null.
			routeByLogin();
			fragment = null;
			break;
		case 27:
			fragment = new MainMenuFragment();
			drawerLayout.closeDrawer(drawerList);
			break;
		case 31:
			fragment = null;
			drawerLayout.closeDrawer(drawerList);
			break;
		default:
			break;
		}
		// Runs for every position, so the cases that launch an activity also close the drawer
		// here.
		drawerLayout.closeDrawer(drawerList);
		// Only a created fragment is committed. Every position that leaves fragment null, activity
		// launches included, reaches the Log.e branch.
		if (fragment != null) {

			FragmentTransaction transaction = getFragmentManager()
					.beginTransaction();
			transaction.addToBackStack(null);
			transaction.replace(R.id.frame_container, fragment).commit();

			// Listed positions keep the drawer's checked row and the title as they are. Any other
			// position must be a valid index into drawerTitles.
			if (position == 25 || position == 24 || position == 12
					|| position == 13 || position == 27 || position == 15
					|| position == 14 || position == 21 || position == 22
					|| position == 23 || position == 20 || position == 31) {

			} else {
				drawerList.setItemChecked(position, true);
				drawerList.setSelection(position);
				setTitle(drawerTitles[position]);
				drawerLayout.closeDrawer(drawerList);
			}
		} else {
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Turns a stored "unchecked" into "logout" and leaves any other value, including a missing
	 * one, as it is.
	 */
	public void logoutIfUnchecked() {
		String status = preferences.getString("loginTest", "");
		if (status.equalsIgnoreCase("unchecked")) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("loginTest", "logout");

			editor.commit();
		}
	}

	/**
	 * Shows a confirmation dialog and does not call super, so pressing back never finishes the
	 * activity by itself.
	 */
	@Override
	public void onBackPressed() {
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle("Jesus Online");
		build.setIcon(R.drawable.ic_whats_hot);
		build.setMessage("Are you sure want to exit?");
		build.setPositiveButton("YES", new ExitAppListener(MainActivity.this));
		build.setNegativeButton("NO", new CancelDialogListener(this));
		build.show();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		preferences = getSharedPreferences("com.jalnelia.chat", MODE_PRIVATE);
		// Empty on first run. Below, it is set to "time" once the picker has been offered, and it
		// is later compared against "timechanged".
		String time = preferences.getString("timeKey", "");

		language = preferences.getString("languageKey", "");

		// Uses the Spanish array only for "spanish". Both arrays are read at indexes 0 to 11
		// below, so each needs at least twelve entries.
		if (language.equals("")) {
			drawerTitles = getResources()
					.getStringArray(R.array.nav_drawer_items);
		} else if (language.equals("spanish")) {
			drawerTitles = getResources().getStringArray(
					R.array.nav_drawer_items_Spanish);
		} else {
			drawerTitles = getResources()
					.getStringArray(R.array.nav_drawer_items);
		}

		originalTitle = currentTitle = getTitle();

		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.list_slidermenu);

		drawerItems = new ArrayList();

		// getResourceId yields -1 when an entry is not a resource. The four-argument form shows a
		// counter badge with fixed text, such as "∞" for row 2.
		drawerItems.add(new DrawerItem(drawerTitles[0], navIcons
				.getResourceId(0, -1)));

		drawerItems.add(new DrawerItem(drawerTitles[1], navIcons
				.getResourceId(1, -1)));

		drawerItems.add(new DrawerItem(drawerTitles[2], navIcons.getResourceId(
				2, -1), true, "∞"));

		drawerItems.add(new DrawerItem(drawerTitles[3], navIcons
				.getResourceId(3, -1)));

		drawerItems.add(new DrawerItem(drawerTitles[4], navIcons
				.getResourceId(4, -1)));

		drawerItems.add(new DrawerItem(drawerTitles[5], navIcons.getResourceId(
				5, -1), true, "7"));

		drawerItems.add(new DrawerItem(drawerTitles[6], navIcons.getResourceId(
				6, -1), true, "10"));

		drawerItems.add(new DrawerItem(drawerTitles[7], navIcons.getResourceId(
				7, -1), true, "14"));

		drawerItems.add(new DrawerItem(drawerTitles[8], navIcons.getResourceId(
				8, -1), true, "1"));

		drawerItems.add(new DrawerItem(drawerTitles[9], navIcons
				.getResourceId(9, -1)));
		
		drawerItems.add(new DrawerItem(drawerTitles[10], navIcons
				.getResourceId(10, -1)));
		
		drawerItems.add(new DrawerItem(drawerTitles[11], navIcons
				.getResourceId(11, -1)));

		// Recycled once all twelve ids are copied out, so navIcons must not be read after this.
		navIcons.recycle();

		drawerList.setOnItemClickListener(new MenuItemListener(this));

		drawerAdapter = new NavDrawerAdapter(getApplicationContext(),
				drawerItems);
		drawerList.setAdapter(drawerAdapter);

		final InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(INPUT_METHOD_SERVICE);

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		drawerToggle = new DrawerToggleListener(this, this, drawerLayout,
				R.drawable.ic_drawer, R.string.app_name, R.string.app_name,
				inputManager);
		drawerLayout.setDrawerListener(drawerToggle);

		// Only on a fresh start, so the main menu is installed once and not again on recreation.
		if (savedInstanceState == null) {
			selectScreen(27);
		}

		if (language.equals("")) {
			showLanguageDialog();
		}

		Bundle bundle = getIntent().getExtras();

		// The key is written before the picker opens, so the picker is offered only once even if
		// it is dismissed.
		if (time.equals("")) {

			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("timeKey", "time");
			editor.commit();

			boolean is24HourFormat = false;

			showTimePicker(is24HourFormat);

		} else if (time.equals("timechanged")) {
			// Without extras nothing is shown. With extras, a missing "setmsg" falls back to the
			// fixed word in the current language.
			if (bundle != null) {
				String message = bundle.getString("setmsg");
				if (message == null) {
					if (language.equals("spanish")) {
						message = getString(R.string.fixed_words_spa);
					} else {
						message = getString(R.string.fixed_words);
					}

					showDailyWordDialog(message);
				} else {
					showDailyWordDialog(message);
				}

			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// If drawerToggle.onOptionsItemSelected reports the item as handled, the switch below is skipped.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {

		case R.id.review:
			showTimePicker(false);
			return true;

		case R.id.action_settings:
			showLanguageDialog();
			return true;

		case R.id.menu_item_share:

			shareApp();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Synced after onCreate and any state restore, so the drawer indicator matches the
		// drawer's open state.
		drawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The settings item is hidden while the drawer is open, as judged each time the menu is
		// prepared.
		boolean drawerOpen = drawerLayout.isDrawerOpen(drawerList);
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}

}
