// Stand-in for the Play-services camera update and its factory (CameraUpdateFactory.newLatLng of the
// packed build): the update just holds the point the camera moves to.
package com.google.android.gms.maps;

public class b_2 {
	final com.google.android.gms.maps.b.j target;

	private b_2(com.google.android.gms.maps.b.j target) {
		this.target = target;
	}

	public static b_2 a(com.google.android.gms.maps.b.j point) {
		return new b_2(point);
	}
}
