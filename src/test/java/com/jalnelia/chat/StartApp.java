/*
 * Starts the chat server on the port named in ServerConfig.HOST, launches the activity the
 * manifest marks as launcher and renders its decor view into a PNG, stopping the server whether or
 * not the launch succeeds.
 */
package com.jalnelia.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would: the server stand-in on ServerConfig.HOST's port, then the
 * launcher activity of the manifest; the screen it shows is saved to target/screen.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Takes the text after the last colon, so host:8080 gives 8080; a HOST with no colon makes
		// the whole string reach parseInt, which throws.
		int port = Integer.parseInt(ServerConfig.HOST.substring(ServerConfig.HOST.lastIndexOf(':') + 1));
		server.ChatServer chatServer = new server.ChatServer(port);
		chatServer.start();
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The launcher class is resolved by name from the launch intent, so the test follows
			// the manifest rather than a fixed class.
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			shadowOf(Looper.getMainLooper()).idle();

			View screen = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's size after setup; native graphics mode lets draw
			// produce real pixels.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Started " + launcher.getName() + "; screen saved to " + png.getAbsolutePath());
		} finally {
			chatServer.stop();
		}
	}
}
