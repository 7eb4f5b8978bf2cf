package app.text;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Proxy object for making calls to a remote service through a binder.
public class RemoteProxy implements IInterface {
  public final IBinder binder;

  // The string key to identify the interface through the binder stub.
  public final String descriptor;

  // Sends the request parcel and returns the reply; the request is always recycled.
  public final Parcel transact(int method, Parcel request) throws RemoteException {
    Parcel reply = Parcel.obtain();
    try {
      binder.transact(method, request, reply, 0);
      reply.readException();
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      request.recycle();
    }
    return reply;
  }

  // Create a parcel that's appropriate for making IPCs to this proxy. Simple data can be added
  // to the parcel before making the request.
  public final Parcel newRequestParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(descriptor);
    return parcel;
  }

  public RemoteProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
