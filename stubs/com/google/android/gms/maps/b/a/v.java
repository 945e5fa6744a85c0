// Stand-in for the Play-services tile provider interface of the packed build, named only by
// maps/b/a/w.java and x.java.
package com.google.android.gms.maps.b.a;

import android.os.IInterface;
import android.os.RemoteException;

public interface v extends IInterface {
	com.google.android.gms.maps.b.v a(int x, int y, int zoom) throws RemoteException;
}
