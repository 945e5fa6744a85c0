// Stand-in for the Play-services map object (GoogleMap of the packed build): keeps the click
// listener, the markers and the camera target it is given; nothing is drawn.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

public class c {
	private e clickListener;
	public final List<com.google.android.gms.maps.b.o> markers = new ArrayList<com.google.android.gms.maps.b.o>();
	public com.google.android.gms.maps.b.j camera;

	public void a(e listener) {
		this.clickListener = listener;
	}

	public void b() {
		markers.clear();
	}

	public void a(b_2 update) {
		this.camera = update.target;
	}

	public void a(com.google.android.gms.maps.b.o options) {
		markers.add(options);
	}

	void click(com.google.android.gms.maps.b.j point) {
		if (clickListener != null) {
			clickListener.a(point);
		}
	}
}
