/*
 * Turns a picked hour and minute into the next future moment at that time, with seconds and
 * milliseconds zeroed, and hands it to the main activity's scheduleDailyAlarm.
 */
package com.jalnelia.chat;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
	final MainActivity activity;

	TimePickerListener(final MainActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar c = Calendar.getInstance();
		Calendar calendar = (Calendar) c.clone();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		// A time equal to or earlier than now moves to the next day. For example, at 14:30 picking
		// 09:15 schedules 09:15 tomorrow, while picking 16:00 stays today.
		if (calendar.compareTo(c) <= 0) {
			calendar.add(Calendar.DATE, 1);
		}

		activity.scheduleDailyAlarm(calendar);

	}

}
