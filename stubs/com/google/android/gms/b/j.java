// Stand-in for the Play-services object wrapper of the packed build, named only by maps/b/a/m.java.
package com.google.android.gms.b;

public interface j {
}
