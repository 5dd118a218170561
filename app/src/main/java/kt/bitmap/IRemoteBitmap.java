/*
 * Defines a binder interface that hands a Bitmap across processes. Stub is the receiving side:
 * onTransact answers code 1 by writing a presence flag and the bitmap into the reply, and answers
 * the interface query with its descriptor. Proxy is the calling side: getBitmap writes the
 * interface token, transacts code 1, then reads the flag and rebuilds the bitmap. asInterface
 * chooses between the local object and a Proxy, so callers use getBitmap the same way either way.
 */
package kt.bitmap;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import kt.share2.BitmapWrapper;

public interface IRemoteBitmap extends IInterface {
    Bitmap getBitmap() throws RemoteException;

    public static abstract class Stub extends Binder implements IRemoteBitmap {
        public static final int TRANSACT_FALLBACK = 0;
        public Stub() {
            // Registers this object under the descriptor string, so queryLocalInterface with the
            // same string returns it in-process. The descriptor must match the one written and
            // enforced in transactions.
            attachInterface(this, "com.shop.kt.IRemoteBitmap");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The bitmap holder behind [binder]: the object itself in this process, else a proxy that calls over it. */
        public static IRemoteBitmap asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Non-null only when the binder lives in this process and was registered under this
            // descriptor, which lets calls skip parceling.
            IInterface local = binder.queryLocalInterface("com.shop.kt.IRemoteBitmap");
            if (local instanceof IRemoteBitmap) {
                return (IRemoteBitmap) local;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                // Rejects parcels whose interface token differs from the descriptor, so an
                // unrelated request is not read as this one.
                data.enforceInterface("com.shop.kt.IRemoteBitmap");
                // reads the bitmap held by the local implementation directly
                Bitmap bitmap = ((BitmapWrapper) this).bitmap;
                reply.writeNoException();
                // The leading int is a presence flag: 1 is followed by the bitmap's parcel data,
                // and 0 has nothing after it. Proxy.getBitmap reads the same layout.
                if (bitmap != null) {
                    reply.writeInt(1);
                    bitmap.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            // 1598968902 is the value of IBinder.INTERFACE_TRANSACTION. That request gets the
            // descriptor string, and any other code goes to Binder's default handling.
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("com.shop.kt.IRemoteBitmap");
            return true;
        }

        public static class Proxy implements IRemoteBitmap {
            public IBinder remote;

            public Proxy(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Bitmap getBitmap() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.shop.kt.IRemoteBitmap");
                    if (!remote.transact(1, data, reply, 0)) {
                        // transact failed; the reply is still read below
                        int fallback = Stub.TRANSACT_FALLBACK;
                    }
                    // Rethrows an exception the remote side recorded. It must come before readInt,
                    // because writeNoException wrote its marker first in the reply.
                    reply.readException();
                    if (0 != reply.readInt()) {
                        return Bitmap.CREATOR.createFromParcel(reply);
                    }
                    return null;
                } finally {
                    // Both parcels are returned to the pool in finally, so they are released even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
        @Override
        public abstract Bitmap getBitmap();
    }
}
