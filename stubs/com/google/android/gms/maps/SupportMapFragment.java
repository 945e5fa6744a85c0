// Stand-in for the Play-services map fragment (SupportMapFragment of the packed build). No map
// renderer: it shows a plain solid view spanning the whole world, and a tap on it gives the tapped
// point's latitude and longitude to the map's click listener.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
	private final c map = new c();

	public c b() {
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(getActivity());
		view.setBackgroundColor(0xFF3A7BBF);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// top edge 90 N, bottom 90 S, left edge 180 W, right 180 E
					double lat = 90 - 180.0 * event.getY() / v.getHeight();
					double lng = 360.0 * event.getX() / v.getWidth() - 180;
					map.click(new com.google.android.gms.maps.b.j(lat, lng));
				}
				return true;
			}
		});
		return view;
	}
}
