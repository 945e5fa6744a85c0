/*
 * Client-side proxy that turns a(int, int, int) into transaction 1 on the wrapped IBinder, using
 * the parcel layout that w.onTransact expects.
 */
package com.google.android.gms.maps.b.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class x
  implements v
{
  private IBinder a;
  
  x(IBinder remote)
  {
    this.a = remote;
  }
  
  @Override
  public com.google.android.gms.maps.b.v a(int tileX, int tileY, int zoom)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      data.writeInt(tileX);
      data.writeInt(tileY);
      data.writeInt(zoom);
      this.a.transact(1, data, reply, 0);
      // Rethrows any exception the remote side wrote before the result is read.
      reply.readException();
      return reply.readInt() != 0 ? com.google.android.gms.maps.b.v.a.a(reply) : null;
    }
    finally
    {
      // Runs even when transact or the unparcelling throws, so both obtained parcels are always
      // returned to the pool.
      reply.recycle();
      data.recycle();
    }
  }
  
  @Override
  public IBinder asBinder()
  {
    return this.a;
  }
}
