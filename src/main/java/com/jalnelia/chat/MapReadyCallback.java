/*
 * Object that MapSpeechFragment passes to its map's a method. Each call to its own a method stops
 * any speech in progress, builds a marker titled from the point's b and c values, and updates the
 * map. It then reverse-geocodes those values in English and, on success, stores the country name
 * on the fragment and asks it to speak.
 */
package com.jalnelia.chat;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.b_2;

import java.util.List;
import java.util.Locale;

class MapReadyCallback implements com.google.android.gms.maps.e {
	final MapSpeechFragment fragment;

	MapReadyCallback(final MapSpeechFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(com.google.android.gms.maps.b.j point) {
		if (this.fragment.tts != null) {
			this.fragment.tts.stop();
		}
		com.google.android.gms.maps.b.o markerOptions = new com.google.android.gms.maps.b.o();
		markerOptions.a(point);
		// For example, b of 12.5 and c of 77.0 give the title "12.5 : 77.0".
		String Title = String.valueOf(point.b) + " : " + point.c;

		markerOptions.a(Title);
		this.fragment.map.b();

		this.fragment.map.a(b_2.a(point));
		this.fragment.map.a(markerOptions);
		Geocoder geocoder = new Geocoder(this.fragment.getActivity(),
				Locale.ENGLISH);
		// If geocoding fails, or returns an empty or null list, the exception is dropped here. In
		// that case country keeps its previous value and nothing new is spoken.
		try {

			List<Address> list = geocoder.getFromLocation(point.b, point.c,
					1);

			this.fragment.country = list.get(0).getCountryName();
			this.fragment.speakPrayer();
		} catch (Exception e) {
		}
	}
}
