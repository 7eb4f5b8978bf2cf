package app.text;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for an interface identified by a descriptor. Subclasses process calls in
 * {@link #handleTransaction(int, Parcel, Parcel, int)}.
 */
public class RemoteStub extends Binder implements IInterface {

  /**
   * Creates a stub using the given unique descriptor for the interface.
   */
  public RemoteStub(String descriptor) {
    this.attachInterface(this, descriptor);
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > LAST_CALL_TRANSACTION) {
      // Let the framework handle the call.
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // Service call: verify the interface descriptor first.
      data.enforceInterface(getInterfaceDescriptor());
    }
    return handleTransaction(code, data, reply, flags);
  }

  /**
   * Handles an IPC call. It's expected that the implementation will read and write to the passed
   * parcels to provide data back and forth and return true to indicate successful
   * completion of the call.
   */
  public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
    return false;
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }
}
