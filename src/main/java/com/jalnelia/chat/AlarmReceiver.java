package com.jalnelia.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnelia.Notification.MyService;

/**
 * Receives the daily alarm set by MainActivity.scheduleDailyAlarm and starts MyService, which
 * posts the daily-word notification.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Intent service = new Intent(context, MyService.class);
		context.startService(service);
	}
}
