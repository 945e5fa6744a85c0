package com.jalnelia.fragments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnelia.chat.ServerConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Base of the test classes that talk to the server stand-in: its start and stop, and the wait on the app. */
public abstract class ServerTest {
	public static final int PORT = Integer.parseInt(ServerConfig.HOST.substring(ServerConfig.HOST.lastIndexOf(':') + 1));
	protected static server.ChatServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new server.ChatServer(PORT);
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
		// the bitmap loaders leave a JPEG copy named by the time in the working directory
		for (File f : new File(".").listFiles((d, n) -> n.matches("\\d+\\.jpg")))
			f.delete();
	}

	/** Runs the main looper until done holds, for 20 seconds at most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
