/*
 * Started service that posts one notification on each start command. It picks a random message
 * from a string array chosen by the saved language, writes a marker into the shared preferences,
 * and attaches an intent that opens MainActivity with that message. Binding is refused, and the
 * service asks not to be restarted after the system kills it.
 */
package com.jalnelia.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.jalnelia.chat.MainActivity;
import com.jalnelia.chat.R;

import java.util.Random;

public class MyService extends Service {

	public MyService() {
	}

	@Override
	public IBinder onBind(Intent i) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		Context context = getApplicationContext();
		SharedPreferences sharedPreferences = context.getSharedPreferences("com.jalnelia.chat",
				Context.MODE_PRIVATE);
		Random rand = new Random();

		// A missing key yields "", which falls to the English branch; only the exact lowercase
		// "spanish" selects the Spanish array.
		String languageselect = sharedPreferences.getString("languageKey", "");

		System.out.println("mokka ...>>>" + languageselect);

		String msg = null;
		if (languageselect.equals("spanish")) {

			String[] list = getResources().getStringArray(R.array.Spanishmsg);

			// nextInt(length) gives an index from 0 to length-1; for a 5-entry array that is 0 to
			// 4. An empty array would make nextInt throw IllegalArgumentException.
			msg = list[rand.nextInt(list.length)];
		} else {
			String[] list = getResources().getStringArray(
					R.array.Notify_Englishmsg);

			msg = list[rand.nextInt(list.length)];
		}
		SharedPreferences.Editor sharedPreferenceeditor = sharedPreferences.edit();
		sharedPreferenceeditor.putString("timeKey", "timechanged");
		// commit writes synchronously on this thread before the notification is built.
		sharedPreferenceeditor.commit();

		Notification.Builder mBuilder = new Notification.Builder(this)

		.setSmallIcon(R.drawable.notification).setContentTitle("Jesus Chat ")
				.setContentText(msg).setTicker(null).setDefaults(Notification.DEFAULT_SOUND).setAutoCancel(true);
				

		Intent resultIntent = new Intent(this, MainActivity.class);
		resultIntent.putExtra("setmsg", msg);
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		int NOTIFY_ME_ID = 1;
		// Request code 1 with FLAG_UPDATE_CURRENT replaces the extras of an existing matching
		// PendingIntent, so the tap carries the latest "setmsg". FLAG_ONE_SHOT lets it fire only
		// once.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
				NOTIFY_ME_ID, resultIntent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

		mBuilder.setContentIntent(resultPendingIntent);
		
		NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// Reusing id 1 makes each new notification replace the previous one instead of stacking.
		mNotifyMgr.notify(NOTIFY_ME_ID, mBuilder.build());
		return START_NOT_STICKY;

	}
}
