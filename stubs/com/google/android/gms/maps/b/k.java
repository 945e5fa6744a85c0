// Stand-in for a Play-services model type of the packed build, named only by maps/b/a/j.java.
package com.google.android.gms.maps.b;

public class k {
}
