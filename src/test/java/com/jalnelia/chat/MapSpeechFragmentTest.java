/*
 * Opens the map screen, taps the map with touch events and checks what one tap does: a toast, a
 * single marker titled with its two position values joined by " : ", the camera set to that
 * position, and a spoken prayer that names the geocoded country. The CountryGeocoder shadow
 * answers every lookup with the country openAndTap stores first, so the spoken text depends only
 * on that field.
 */
package com.jalnelia.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.b.o;
import com.jalnelia.fragments.GoogleJesusMapActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapSpeechFragmentTest.CountryGeocoder.class)
public class MapSpeechFragmentTest {

	/**
	 * Robolectric's ShadowGeocoder keeps its answer per Geocoder and is final, while the app makes a
	 * new Geocoder on every tap: this shadow answers every Geocoder with one country.
	 */
	@Implements(Geocoder.class)
	public static class CountryGeocoder {
		/**
		 * Static so one value reaches every Geocoder the app creates; nothing resets it between
		 * tests, so openAndTap sets it before each screen opens.
		 */
		static String country;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.ENGLISH);
			address.setCountryName(country);
			return Collections.singletonList(address);
		}
	}

	private ActivityController<GoogleJesusMapActivity> controller;
	private MapSpeechFragment fragment;

	/** Opens the map screen and taps the map at the given fractions of its width and height. */
	private void openAndTap(String country, float x, float y) {
		CountryGeocoder.country = country;
		controller = Robolectric.buildActivity(GoogleJesusMapActivity.class).setup();
		// Runs what setup posted to the main thread before the fragment and the map view are
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		GoogleJesusMapActivity activity = controller.get();
		fragment = (MapSpeechFragment) activity.getFragmentManager().findFragmentById(R.id.frame_container);
		View mapView = activity.findViewById(R.id.map);
		long now = SystemClock.uptimeMillis();
		// DOWN then UP at one point forms a tap; the fractions are scaled by the view's size, so
		// 0.75 of a 400-pixel width gives x = 300.
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
				x * mapView.getWidth(), y * mapView.getHeight(), 0));
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
				x * mapView.getWidth(), y * mapView.getHeight(), 0));
	}

	@Test
	public void tapPutsMarkerMovesCameraAndPraysForTheCountry() {
		// Makes the speech shadow report US English as available; the second test leaves this out
		// to reach the path where readiness adds no speech.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		openAndTap("India", 0.75f, 0.25f);
		assertEquals("Touch Country. Jesus prays for Nation", ShadowToast.getTextOfLatestToast());

		assertEquals(1, fragment.map.markers.size());
		o marker = fragment.map.markers.get(0);
		// The tap at three quarters across and a quarter down is expected to give these two
		// values, within 0.01.
		assertEquals(45, marker.position.b, 0.01);
		assertEquals(90, marker.position.c, 0.01);
		assertEquals(marker.position.b + " : " + marker.position.c, marker.title);
		assertEquals(marker.position, fragment.map.camera);
		ShadowTextToSpeech speech = shadowOf(fragment.tts);
		// The prayer is spoken on the tap itself, before onInit is called; it starts with the
		// country name and carries that country's string resource.
		assertTrue(speech.getLastSpokenText().startsWith("India.Oh Lord."));
		assertTrue(speech.getLastSpokenText().contains(fragment.getResources().getString(R.string.india)));

		// a second tap clears the first marker; speech being ready speaks the prayer again
		View mapView = controller.get().findViewById(R.id.map);
		long now = SystemClock.uptimeMillis();
		// Only an UP event is sent here, yet it is handled as a tap.
		mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(1, fragment.map.markers.size());
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// Three utterances: one for each tap plus the one onInit adds.
		assertEquals(3, speech.getSpokenTextList().size());

		// Tearing the activity down must both stop and shut down the fragment's speech engine.
		controller.pause().stop().destroy();
		assertTrue(speech.isStopped() && speech.isShutdown());
	}

	@Test
	public void countryWithoutItsOwnLineGetsTheOthersLine() {
		// No string resource matches this country, so the others string is spoken.
		openAndTap("Atlantis", 0.5f, 0.5f);
		ShadowTextToSpeech speech = shadowOf(fragment.tts);
		assertTrue(speech.getLastSpokenText().contains(fragment.getResources().getString(R.string.others)));

		// speech ready but English not supported: it only logs
		speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		// The one utterance is the tap's own; with no language made available, onInit adds none.
		assertEquals(1, speech.getSpokenTextList().size());
	}
}
