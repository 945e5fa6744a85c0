/*
 * Server-side Binder stub for the "ITileProviderDelegate" descriptor. The static a(IBinder) turns
 * a raw binder into a v, using the local object when there is one and the x proxy otherwise.
 * onTransact unpacks incoming calls and hands them to the abstract three-int a method that
 * subclasses supply.
 */
package com.google.android.gms.maps.b.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class w
  extends Binder
  implements v
{
  public static v a(IBinder binder)
  {
    v delegate;
    if (binder == null)
    {
      delegate = null;
    }
    else
    {
      // queryLocalInterface returns an object only when the binder lives in this process, and then
      // calls skip parcel marshalling entirely.
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      if ((localInterface != null) && ((localInterface instanceof v))) {
        delegate = (v)localInterface;
      } else {
        delegate = new x(binder);
      }
    }
    return delegate;
  }
  
  @Override
  public IBinder asBinder()
  {
    return this;
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    boolean handled = true;
    switch (code)
    {
    // Reads the three ints in the same order x writes them. It then writes a 1 flag followed by
    // the parcelled result, or a single 0 when the result is null.
    case 1: 
      data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      com.google.android.gms.maps.b.v tile = a(data.readInt(), data.readInt(), data.readInt());
      reply.writeNoException();
      if (tile != null)
      {
        reply.writeInt(1);
        tile.writeToParcel(reply, 1);
        break;
      }
      reply.writeInt(0);
      break;
    case 1598968902: 
      // interface descriptor query
      reply.writeString("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
      break;
    default: 
      // Codes other than 1 and the descriptor query fall back to Binder's default handling, which
      // returns false for unknown codes.
      handled = super.onTransact(code, data, reply, flags);
      break;
    }
    return handled;
  }
}
