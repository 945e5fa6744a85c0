// Stand-in for the Play-services LatLng of the packed build: b latitude, c longitude.
package com.google.android.gms.maps.b;

public class j {
	public final double b;
	public final double c;

	public j(double latitude, double longitude) {
		this.b = latitude;
		this.c = longitude;
	}
}
