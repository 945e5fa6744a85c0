// Stand-in for the support library's packed class android.support.v4.a.bf (its
// NotificationCompat.Builder), handing on to the framework's android.app.Notification.Builder.
package android.support.v4.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bf {
	private final Notification.Builder builder;

	public bf(Context context) {
		builder = new Notification.Builder(context);
	}

	/** setSmallIcon. */
	public bf a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** setContentTitle. */
	public bf a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** setContentText. */
	public bf b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** setTicker. */
	public bf c(CharSequence ticker) {
		builder.setTicker(ticker);
		return this;
	}

	/** setDefaults. */
	public bf b(int defaults) {
		builder.setDefaults(defaults);
		return this;
	}

	/** setAutoCancel. */
	public bf a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** setContentIntent. */
	public bf a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** build. */
	public Notification a() {
		return builder.build();
	}
}
