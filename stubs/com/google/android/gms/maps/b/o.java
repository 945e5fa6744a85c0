// Stand-in for the Play-services MarkerOptions of the packed build: a position and a title.
package com.google.android.gms.maps.b;

public class o {
	public j position;
	public String title;

	public o a(j position) {
		this.position = position;
		return this;
	}

	public o a(String title) {
		this.title = title;
		return this;
	}
}
