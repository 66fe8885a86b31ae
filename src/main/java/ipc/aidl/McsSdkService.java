/*
 * Defines a one-method binder interface for passing a Bundle across processes. Stub.asInterface
 * returns the local object in the same process or a Proxy otherwise, and Proxy.sendBundle parcels
 * the bundle as transaction code 1.
 */
package ipc.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface McsSdkService extends IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements McsSdkService {

        public static McsSdkService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Finds an implementation living in this process under the same descriptor the proxy
            // writes as its interface token.
            IInterface iin = obj.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if (((iin != null) && (iin instanceof McsSdkService))) {
                return ((McsSdkService) iin);
            }
            return new Proxy(obj);
        }

        public static McsSdkService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
        private static class Proxy implements McsSdkService {
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            private IBinder mRemote;
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            public static McsSdkService sDefaultImpl;

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    // A leading 1 or 0 tells the reader whether bundle data follows, so a null
                    // bundle sends only the flag.
                    if ((bundle!=null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 makes this a blocking call; a false result with a default
                    // implementation set reroutes the bundle there instead.
                    boolean _status = mRemote.transact(1, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().sendBundle(bundle);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                }finally {
                    // Both parcels are recycled on every path, including the early return.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    public void sendBundle(Bundle bundle) throws RemoteException;
}
