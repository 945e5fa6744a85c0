/*
 * Robolectric tests of MainActivity. start seeds the shared preferences with a language, a time
 * key and the name "John", then builds MainActivity from the intent that NameOnlyActivity starts,
 * or from a given one. The helpers read the next started intent, the fragment in frame_container
 * and all visible texts. The tests cover the home grid, the menu links and the drawer, and the
 * language chooser. They also cover the daily-word alarm from scheduling to notification and
 * dialog, sharing and exit, each content screen in both languages, and the frame screens and login
 * routing of selectScreen.
 */
package com.jalnelia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnelia.Notification.MyService;
import com.jalnelia.fragments.AccountDescriptionFragment;
import com.jalnelia.fragments.AndSample;
import com.jalnelia.fragments.ConstructionFragment;
import com.jalnelia.fragments.CrosswordsFragment;
import com.jalnelia.fragments.GoogleJesusMapActivity;
import com.jalnelia.fragments.GroupChatFragment;
import com.jalnelia.fragments.JesusAnswerFragment;
import com.jalnelia.fragments.JesusDailyFeed;
import com.jalnelia.fragments.JesusPrayerFragment;
import com.jalnelia.fragments.LoginFragment;
import com.jalnelia.fragments.MainMenuFragment;
import com.jalnelia.fragments.PreachingFragment;
import com.jalnelia.fragments.PrivateTweetFragment;
import com.jalnelia.fragments.StagesFragment;
import com.jalnelia.fragments.TenCommandants;
import com.jalnelia.fragments.UpdateFragment;
import com.jalnelia.fragments.UpdateNoticeFragment;
import com.jalnelia.fragments.WhatsHotFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's screens, each from its start, and the language and login rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The class each drawer row opens, in row order; rows 2 to 11 are also the ten grid cells, in
	 * the same order.
	 */
	private static final Class<?>[] DRAWER = { GroupChatFragment.class, PrivateTweetFragment.class,
			JesusPrayerFragment.class, AndSample.class, JesusDailyFeed.class,
			GoogleJesusMapActivity.class, CrosswordsFragment.class, TenCommandants.class,
			StagesFragment.class, JesusAnswerFragment.class, WhatsHotFragment.class,
			ConstructionFragment.class };

	private Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private SharedPreferences prefs() {
		return app().getSharedPreferences("com.jalnelia.chat", 0);
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Without an intent of its own, the app starts from its launcher with a stored name. */
	private MainActivity start(String language, String time, Intent intent) {
		// The name "John" makes NameOnlyActivity forward at once, so the intent it starts is the
		// real launch intent for MainActivity.
		prefs().edit().putString("languageKey", language).putString("timeKey", time)
				.putString("userIDKeyft", "John").commit();
		if (intent == null)
			intent = shadowOf(Robolectric.buildActivity(NameOnlyActivity.class).setup().get())
					.getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle();
		return activity;
	}

	private MainActivity start(String language) {
		// timeKey "time" is the value that a start with an empty key stores, as
		// dailyWordIsScheduledNotifiedAndShown shows.
		return start(language, "time", null);
	}

	private String startedClass(android.app.Activity activity) {
		// Pops the next started intent, so each call checks exactly one start.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private Fragment shown(MainActivity activity) {
		return activity.getFragmentManager().findFragmentById(R.id.frame_container);
	}

	/**
	 * Works depth first: a TextView, buttons included, adds its text and a newline; a ViewGroup
	 * adds its children's texts in order; any other view adds nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				all.append(texts(((ViewGroup) view).getChildAt(i)));
		return all.toString();
	}

	@Test
	public void homeShowsMenuAndDrawerRowsAndCellsOpenTheirScreens() {
		MainActivity activity = start("english");
		assertTrue(shown(activity) instanceof MainMenuFragment);
		GridView grid = (GridView) activity.findViewById(R.id.grid_offline);
		// The grid holds the cells for DRAWER rows 2 to 11; cell 5 maps to row 7, TenCommandants,
		// whose label is checked next.
		assertEquals(10, grid.getAdapter().getCount());
		assertTrue(texts(grid.getAdapter().getView(5, null, grid)).contains("Ten Commandments"));
		List<Class<?>> cells = Arrays.asList(DRAWER).subList(2, 12);
		for (int i = 0; i < 10; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(cells.get(i).getName(), startedClass(activity));
		}
		// The four text links open the online screens, with the preach link going to
		// PreachingFragment and the account link to LoginFragment.
		int[] links = { R.id.txt_jesusForum, R.id.txt_jesusPrayroom, R.id.txt_jesusmypreach,
				R.id.txt_jesusaccount };
		Class<?>[] linked = { GroupChatFragment.class, PrivateTweetFragment.class,
				PreachingFragment.class, LoginFragment.class };
		for (int i = 0; i < 4; i++) {
			activity.findViewById(links[i]).performClick();
			assertEquals(linked[i].getName(), startedClass(activity));
		}

		// A different title is set first, so the check below proves that opening the drawer puts
		// originalTitle back.
		activity.getActionBar().setTitle("elsewhere");
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		assertEquals(activity.originalTitle, activity.getActionBar().getTitle());
		assertEquals(12, drawer.getAdapter().getCount());
		// The expected counter for each row: only rows 2, 5, 6, 7 and 8 show one ("∞", "7", "10",
		// "14", "1"), and every other row must keep it hidden.
		String[] counters = { null, null, "∞", null, null, "7", "10", "14", "1", null, null, null };
		for (int i = 0; i < 12; i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			TextView counter = (TextView) row.findViewById(R.id.counter);
			// The counter's visibility must match whether a value is expected.
			assertEquals(counters[i] != null, counter.getVisibility() == View.VISIBLE);
			if (counters[i] != null)
				assertEquals(counters[i], counter.getText().toString());
			drawer.performItemClick(row, i, i);
			assertEquals(DRAWER[i].getName(), startedClass(activity));
		}
		// After the row clicks the drawer is gone, and the title is back to currentTitle.
		assertEquals(View.GONE, drawer.getVisibility());
		assertEquals(activity.currentTitle, activity.getActionBar().getTitle());
	}

	@Test
	public void languageChooserStoresChoiceAndRestartsWithItsTitles() {
		// An empty language makes MainActivity open the chooser on start.
		MainActivity activity = start("");
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(" Choose Language", shadowOf(chooser).getTitle().toString());
		// Item 1 is Spanish: confirming it stores "spanish", finishes the activity and starts
		// MainActivity again.
		shadowOf(chooser).clickOnItem(1);
		chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("spanish", prefs().getString("languageKey", ""));
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), startedClass(activity));

		MainActivity spanish = start("spanish");
		// drawerTitles follow the stored language.
		assertEquals("Foro de Jesús", spanish.drawerTitles[0]);
		// With a language stored, no new chooser appears, so the latest dialog is still the first
		// chooser.
		assertTrue(chooser == ShadowAlertDialog.getLatestAlertDialog());
		// The settings item reopens the chooser even when a language is set, and item 0 stores
		// "english".
		shadowOf(spanish).clickMenuItem(R.id.action_settings);
		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(chooser, again);
		shadowOf(again).clickOnItem(0);
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("english", prefs().getString("languageKey", ""));
		assertEquals("Jesus Forum", start("english").drawerTitles[0]);
	}

	@Test
	public void dailyWordIsScheduledNotifiedAndShown() {
		// An empty time key shows the time picker at start and stores "time".
		start("english", "", null);
		assertEquals("time", prefs().getString("timeKey", ""));
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Confirming the picker schedules an alarm that repeats one day apart, first fires later
		// than now, and whose broadcast targets AlarmReceiver.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(AlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

		// Firing the alarm starts MyService; running its command turns the time key into
		// "timechanged" and posts notification 1, whose text is one of the English words.
		alarms.fireAlarm(alarm);
		idle();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(MyService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
		assertEquals("timechanged", prefs().getString("timeKey", ""));
		NotificationManager manager = (NotificationManager) app()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = shadowOf(manager).getNotification(1);
		String word = note.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		assertTrue(Arrays.asList(app().getResources().getStringArray(R.array.Notify_Englishmsg))
				.contains(word));

		// Starting from the notification's content intent with time key "timechanged" shows the
		// same word in the "Today's Bible Word" dialog, which the decline button closes.
		Intent open = shadowOf(note.contentIntent).getSavedIntent();
		start("english", "timechanged", open);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Today's Bible Word", shadowOf(dialog).getTitle().toString());
		assertEquals(word, ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString());
		dialog.findViewById(R.id.declineButton).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void reviewItemReopensTimePicker() {
		MainActivity activity = start("english");
		// This menu item brings the time picker back after start.
		shadowOf(activity).clickMenuItem(R.id.review);
		assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void shareSendsTextAndBackAsksBeforeExit() {
		MainActivity activity = start("english");
		shadowOf(activity).clickMenuItem(R.id.menu_item_share);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text carries the package's store id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.jalnelia.chat"));

		// Back asks before leaving; the negative button closes that dialog and keeps the activity
		// running.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure want to exit?", shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
	}

	/** Opens each content row of the drawer and returns the text its screen shows. */
	private String contentOf(MainActivity activity, int row) {
		// Clicks a drawer row, then builds that screen from the very intent the click started, so
		// the screen gets whatever the click passed.
		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		drawer.performItemClick(null, row, row);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		android.app.Activity screen = Robolectric
				.buildActivity(DRAWER[row].asSubclass(android.app.Activity.class), intent).setup().get();
		return texts(screen.findViewById(android.R.id.content));
	}

	@Test
	public void contentScreensShowTheirLayoutsInEachLanguage() {
		// Rows 0, 1, 4 and 5 are left out; each of the other eight is checked for its heading in
		// both languages.
		int[] rows = { 2, 3, 6, 7, 8, 9, 10, 11 };
		String[] english = { "Jesus Prayer", "And Sample", "Crosswords", "The Ten Commandments",
				"Stages", "Jesus Answer", "Contact us", "Future Plan" };
		String[] spanish = { "Oración de Jesús", "Ejemplo", "Crucigramas", "Los Diez Mandamientos",
				"Etapas", "Respuesta de Jesús", "Contáctenos", "Plan Futuro" };
		MainActivity activity = start("english");
		for (int i = 0; i < rows.length; i++)
			assertTrue(english[i], contentOf(activity, rows[i]).contains(english[i]));
		// Row 10 must also begin with the feed text of the chosen language.
		assertTrue(contentOf(activity, 10).startsWith(app().getString(R.string.feed_eng)));
		activity = start("spanish");
		for (int i = 0; i < rows.length; i++)
			assertTrue(spanish[i], contentOf(activity, rows[i]).contains(spanish[i]));
		assertTrue(contentOf(activity, 10).startsWith(app().getString(R.string.feed_spa)));
	}

	/** Puts a screen in frame_container with the drawer open, and presses its title button. */
	private void showAndPress(MainActivity activity, int position, Class<?> type, String title,
			int button) {
		// Positions 12, 14 and 24 lie past the twelve drawer rows and put fragments into
		// frame_container, each with its own title.
		activity.selectScreen(position);
		idle();
		assertTrue(type.isInstance(shown(activity)));
		assertEquals(title, activity.getActionBar().getTitle());
		View drawer = activity.findViewById(R.id.list_slidermenu);
		// The home item opens the drawer, and the screen's title button must then close it.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(View.VISIBLE, drawer.getVisibility());
		((Button) activity.findViewById(button)).performClick();
		assertEquals(View.GONE, drawer.getVisibility());
	}

	@Test
	public void publicScreensShowInFrameAndTheirButtonsCloseTheDrawer() {
		MainActivity activity = start("english");
		// UpdateNoticeFragment and AccountDescriptionFragment share the button id titleClick,
		// while UpdateFragment uses titleClicks.
		showAndPress(activity, 12, UpdateNoticeFragment.class, "Jesus Forum", R.id.titleClick);
		showAndPress(activity, 14, UpdateFragment.class, "Jesus Tweet", R.id.titleClicks);
		showAndPress(activity, 24, AccountDescriptionFragment.class, "Jesus Chat", R.id.titleClick);
	}

	@Test
	public void position25RoutesByLoginState() {
		// Pairs of "userIDKey" and "loginTest": only a non-empty id with "checked" in any case
		// leads to AccountDescriptionFragment, so { "amy", "Checked" } does, while an empty id or
		// "unchecked" or "logout" falls back to MainMenuFragment.
		String[][] states = { { "", "checked" }, { "amy", "unchecked" }, { "amy", "logout" },
				{ "amy", "Checked" } };
		for (String[] state : states) {
			prefs().edit().putString("userIDKey", state[0]).putString("loginTest", state[1]).commit();
			MainActivity activity = start("english");
			activity.selectScreen(25);
			idle();
			boolean account = !state[0].isEmpty() && state[1].equalsIgnoreCase("checked");
			assertTrue(state[1], account ? shown(activity) instanceof AccountDescriptionFragment
					: shown(activity) instanceof MainMenuFragment);
		}
	}
}
