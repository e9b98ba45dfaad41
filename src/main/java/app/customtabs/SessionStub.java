/*
 * Receives binder transactions for a session and turns each known code into work for the callback.
 * The constructor registers the stub under descriptor a_2.h and binds a Handler to the main
 * looper, so posted runnables run on the main thread in the order they were posted. onTransact
 * checks the descriptor, reads the arguments in the order the sender wrote them, and posts a
 * runnable that carries them. Only code 7 calls the callback directly and answers synchronously.
 * With a null callback the arguments are still read and the call still returns true, but nothing
 * is posted.
 */
package app.customtabs;

import E3.v0_2;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import b.a_2;

import com.google.android.gms.internal.ads.E7;

/**
 * Binder stub whose incoming calls are forwarded to the callback on the main thread.
 */
public final class SessionStub extends Binder implements a_2 {

    public final Handler handler;
    public final E7 callback;

    public SessionStub(E7 callback) {
        this.callback = callback;
        // attachInterface makes queryLocalInterface with a_2.h return this object, so an
        // in-process caller gets the stub itself instead of a proxy.
        attachInterface(this, a_2.h);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        final String descriptor = a_2.h;

        // Codes 1 to 0x00ffffff are the user call range. enforceInterface checks that the caller
        // wrote the same descriptor token first, and throws SecurityException if it did not.
        if (code >= 0x00000001 && code <= 0x00ffffff) {
            data.enforceInterface(descriptor);
        }

        // INTERFACE_TRANSACTION lies outside that range, so it skips the check and only answers
        // with the descriptor.
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(descriptor);
            return true;
        }

        final E7 callback = this.callback;
        final Handler handler = this.handler;
        final Bundle bundle;

        // Reads must follow the sender's write order exactly, because reading one field out of
        // order shifts every later value.
        switch (code) {
            case 2: {
                final int token = data.readInt();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new NavigationEventRunnable(token, bundle, this));
                }
                return true;
            }
            // Code 3 posts kind 1, whose run calls callback a().
            case 3: {
                final String name = data.readString();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(this, name, bundle));
                }
                return true;
            }
            // Code 4 posts kind 2, whose run calls callback d(). Only codes 4, 5 and 7 write a
            // no-exception header into the reply; the other codes leave the reply empty.
            case 4: {
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(2, bundle, this));
                }
                reply.writeNoException();
                return true;
            }
            case 5: {
                final String name = data.readString();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new PostMessageRunnable(this, name, bundle));
                }
                reply.writeNoException();
                return true;
            }
            case 6: {
                final int id = data.readInt();
                final Uri action = (Uri) v0_2.a(data, Uri.CREATOR);
                // The boolean arrives as an int, and any non-zero value means true, so 2 reads as
                // true.
                final boolean ok = data.readInt() != 0;
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new BooleanCallbackRunnable(this, id, action, ok, bundle));
                }
                return true;
            }
            case 7: {
                // The string is read only to move past it to the Bundle.
                data.readString();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                Bundle add = null;
                if (callback != null) {
                    // This runs on the binder thread rather than being posted, because the reply
                    // must carry the result before the call returns.
                    add = callback.b();
                }
                reply.writeNoException();
                // The reply is a presence int: 1 followed by the Bundle, or 0 alone. Flag 1 to
                // writeToParcel is PARCELABLE_WRITE_RETURN_VALUE.
                if (add != null) {
                    reply.writeInt(1);
                    add.writeToParcel(reply, 1);
                } else {
                    reply.writeInt(0);
                }
                return true;
            }
            case 8: {
                final int r = data.readInt();
                final int position = data.readInt();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new IntCallbackRunnable(this, r, position, bundle));
                }
                return true;
            }
            // Codes 9, 11 and 12 post kinds 3, 5 and 0, whose run only dereferences the callback.
            case 9: {
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(3, bundle, this));
                }
                return true;
            }
            case 10: {
                // Five ints precede the Bundle in the parcel.
                final int visualState = data.readInt();
                final int segmentCount = data.readInt();
                final int segmentMax = data.readInt();
                final int wrapLinePx = data.readInt();
                final int bgColor = data.readInt();
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(this, visualState, segmentCount, segmentMax, wrapLinePx, bgColor, bundle));
                }
                return true;
            }
            case 11: {
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(5, bundle, this));
                }
                return true;
            }
            case 12: {
                bundle = (Bundle) v0_2.a(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new ActionRunnable(0, bundle, this));
                }
                return true;
            }
            default: {
                // Unknown codes go to Binder, which handles the standard system codes and returns
                // false for anything else.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
