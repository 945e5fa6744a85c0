/*
 * Fragment that shows a map and speaks a prayer for the country the user taps. onCreateView starts
 * a TextToSpeech engine and inflates a layout kept in a static view shared by all instances;
 * onStart looks up the map and registers a MapReadyCallback. When that callback sets country,
 * speakPrayer builds a sentence naming the country and a string resource chosen for it, then
 * speaks it. onInit also calls speakPrayer once the engine is ready, which does nothing until a
 * country is known.
 */
package com.jalnelia.chat;

import android.app.Fragment;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Locale;

public class MapSpeechFragment extends Fragment implements TextToSpeech.OnInitListener {
	/**
	 * Static, so the last inflated layout is shared across fragment instances and must be detached
	 * from its old parent before a new one replaces it.
	 */
	private static View cachedView;
	String country;
	com.google.android.gms.maps.c map;

	public TextToSpeech tts;
	TextView locationText;

	/**
	 * Chooses a string resource by regular-expression match of the whole name; none of these names
	 * contain pattern characters, so each acts as an exact comparison. For example "Canada" yields
	 * R.string.canada, while an unlisted name such as "France" yields R.string.others. The names
	 * are compared as the English-locale geocoder returns them.
	 */
	private String localizeCountry(String countryName) {
		return countryName
				.matches("United States") ? this.getResources().getString(
				R.string.usa)
				: (countryName.matches("Canada") ? this.getResources().getString(
						R.string.canada)
						: (countryName.matches("Mexico") ? this.getResources().getString(
								R.string.mexico)
								: (countryName.matches("Greenland") ? this.getResources()
										.getString(
												R.string.greenland)
										: (countryName.matches("India") ? this.getResources()
												.getString(
														R.string.india)
												: (countryName.matches("China") ? this
														.getResources().getString(
																R.string.china)
														: (countryName
																.matches("Pakistan") ? this
																.getResources().getString(
																		R.string.pakistan)
																: (countryName.matches("Russia") ? this
																		.getResources().getString(
																				R.string.russia)
																		: (countryName.matches("Indonesia") ? this
																				.getResources().getString(
																						R.string.indonesia)
																				: (countryName.matches("United Kingdom") ? this
																						.getResources().getString(
																								R.string.united_king)
																						: (countryName.matches("Malaysia") ? this
																								.getResources().getString(
																										R.string.malaysia)
																								: (countryName.matches("Egypt") ? this
																										.getResources().getString(
																												R.string.egypt)
																										: (countryName.matches("Germany") ? this
																												.getResources().getString(
																														R.string.germany)
																												: this.getResources()
																														.getString(
																																R.string.others)))))))))))));
	}

	private void initMap() {
		Toast.makeText(this.getActivity(), "Touch Country. Jesus prays for Nation",
				Toast.LENGTH_LONG).show();
		// The lookup runs only while map is null, so later onStart calls reuse the first map and
		// register no second callback. A null result is retried on the next start.
		if (this.map == null) {
			SupportMapFragment mapFragment = (SupportMapFragment) this.getFragmentManager()
					.findFragmentById(R.id.map);
			this.map = mapFragment.b();
			if (this.map != null) {
				this.map.a(new MapReadyCallback(this));
			}
		}

	}

	/**
	 * Called from onInit and MapReadyCallback; tts is created in onCreateView, so this must run
	 * after it. For country "India" the text begins "India.Oh Lord. Father.I am praying
	 * forIndia.Country having the issues like", followed by the R.string.india text.
	 */
	final void speakPrayer() {
		System.out.println("inspeakout");
		if (this.country != null) {
			String issues = this.localizeCountry(this.country);

			String prayer = this.country
					+ ".Oh Lord. Father.I am praying for"
					+ this.country
					+ ".Country having the issues like"
					+ issues
					+ ".father .save country from these problems";

			// QUEUE_FLUSH drops whatever is still being spoken, so tapping a new country
			// interrupts the previous prayer.
			this.tts.speak(prayer, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new engine is created each time the view is built; it reports readiness later through
		// onInit.
		this.tts = new TextToSpeech(this.getActivity(), this);

		// The previous layout is detached from its parent before a fresh one is inflated into the
		// static field.
		if (MapSpeechFragment.cachedView != null) {
			ViewGroup parent = (ViewGroup) MapSpeechFragment.cachedView
					.getParent();
			if (parent != null) {
				parent.removeView(MapSpeechFragment.cachedView);
			}
		}

		// If inflation throws, the exception is swallowed and the earlier cached view is returned
		// unchanged, which is null on first use.
		try {
			MapSpeechFragment.cachedView = inflater.inflate(
					R.layout.fragment_jesusmap, container, false);
			this.locationText = ((TextView) MapSpeechFragment.cachedView
					.findViewById(R.id.map_location));
		} catch (InflateException ex) {
		}

		return MapSpeechFragment.cachedView;
	}

	@Override
	public void onStart() {
		super.onStart();
		this.initMap();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping and shutting down the engine releases it together with the fragment.
		if (this.tts != null) {
			this.tts.stop();
			this.tts.shutdown();
		}
	}

	@Override
	public void onInit(int status) {
		System.out.println("postspeakout");
		if (status == TextToSpeech.SUCCESS) {
			// US English is requested; if its data is missing or unsupported, the failure is only
			// logged and nothing is spoken at start-up.
			int languageResult = this.tts.setLanguage(Locale.US);
			if ((languageResult == TextToSpeech.LANG_MISSING_DATA)
					|| (languageResult == TextToSpeech.LANG_NOT_SUPPORTED)) {
				Log.e("TTS", "Language is not supported");
			} else {
				this.speakPrayer();
			}
		} else {
			Log.e("TTS", "Initilization Failed");
		}
	}
}
