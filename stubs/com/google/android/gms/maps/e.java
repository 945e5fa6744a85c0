// Stand-in for the Play-services map click listener (OnMapClickListener of the packed build).
package com.google.android.gms.maps;

public interface e {
	void a(com.google.android.gms.maps.b.j point);
}
