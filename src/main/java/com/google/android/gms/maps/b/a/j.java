/*
 * Declares a Binder remote interface: it extends IInterface, and every method is declared to throw
 * RemoteException, so an implementation may be a proxy that sends each call to another process,
 * and callers must handle that failure. It pairs setters with getters. The setters take a float, a
 * pair of floats, a boolean or one of two types from the maps.b package. The getters return a
 * String, floats, a boolean, an int or those same maps.b types.
 */
package com.google.android.gms.maps.b.a;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface j
  extends IInterface
{
  public abstract void a()
    throws RemoteException;
  
  public abstract void a(float value)
    throws RemoteException;
  
  public abstract void a(float x, float y)
    throws RemoteException;
  
  public abstract void a(com.google.android.gms.maps.b.j value)
    throws RemoteException;
  
  public abstract void a(com.google.android.gms.maps.b.k value)
    throws RemoteException;
  
  public abstract void a(boolean enabled)
    throws RemoteException;
  
  /**
   * Takes another instance of this same interface and returns a boolean, so both sides of the call
   * must be j objects.
   */
  public abstract boolean a(j other)
    throws RemoteException;
  
  public abstract String b()
    throws RemoteException;
  
  public abstract void b(float value)
    throws RemoteException;
  
  public abstract com.google.android.gms.maps.b.j c()
    throws RemoteException;
  
  public abstract void c(float value)
    throws RemoteException;
  
  public abstract float d()
    throws RemoteException;
  
  public abstract void d(float value)
    throws RemoteException;
  
  public abstract float e()
    throws RemoteException;
  
  public abstract com.google.android.gms.maps.b.k f()
    throws RemoteException;
  
  public abstract float g()
    throws RemoteException;
  
  public abstract float h()
    throws RemoteException;
  
  public abstract boolean i()
    throws RemoteException;
  
  public abstract float j()
    throws RemoteException;
  
  public abstract int k()
    throws RemoteException;
}
