// Stand-in for the AIDL helper that reads a typed object from a parcel: a flag, then the object.
package E3;

import android.os.Parcel;
import android.os.Parcelable;

public final class v0_2 {
    public static Object a(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }
}
