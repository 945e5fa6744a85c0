/*
 * Declares a Binder remote interface whose methods all declare RemoteException, so any call may
 * cross a process boundary and fail there. Compared with the j interface, it adds String setters,
 * a second two-float setter, three boolean setters and a setter taking a gms.b.j value. It also
 * adds two no-argument void calls and String, boolean, int and float getters.
 */
package com.google.android.gms.maps.b.a;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface m
  extends IInterface
{
  public abstract void a()
    throws RemoteException;
  
  public abstract void a(float value)
    throws RemoteException;
  
  public abstract void a(float x, float y)
    throws RemoteException;
  
  public abstract void a(com.google.android.gms.b.j value)
    throws RemoteException;
  
  public abstract void a(com.google.android.gms.maps.b.j value)
    throws RemoteException;
  
  public abstract void a(String text)
    throws RemoteException;
  
  public abstract void a(boolean enabled)
    throws RemoteException;
  
  /**
   * Takes another m instance and returns a boolean; the argument must be of this same interface
   * type.
   */
  public abstract boolean a(m other)
    throws RemoteException;
  
  public abstract String b()
    throws RemoteException;
  
  public abstract void b(float x, float y)
    throws RemoteException;
  
  public abstract void b(String text)
    throws RemoteException;
  
  public abstract void b(boolean enabled)
    throws RemoteException;
  
  public abstract com.google.android.gms.maps.b.j c()
    throws RemoteException;
  
  public abstract void c(boolean enabled)
    throws RemoteException;
  
  public abstract String d()
    throws RemoteException;
  
  public abstract String e()
    throws RemoteException;
  
  public abstract boolean f()
    throws RemoteException;
  
  public abstract void g()
    throws RemoteException;
  
  public abstract void h()
    throws RemoteException;
  
  public abstract boolean i()
    throws RemoteException;
  
  public abstract boolean j()
    throws RemoteException;
  
  public abstract int k()
    throws RemoteException;
  
  public abstract boolean l()
    throws RemoteException;
  
  public abstract float m()
    throws RemoteException;
}
