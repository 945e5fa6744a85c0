// Stand-in for the Play-services map tile of the packed build, named only by maps/b/a/w.java and
// x.java: written to and read from a Parcel.
package com.google.android.gms.maps.b;

import android.os.Parcel;

public class v {
	public void writeToParcel(Parcel out, int flags) {
	}

	public static class a {
		public static v a(Parcel in) {
			return new v();
		}
	}
}
