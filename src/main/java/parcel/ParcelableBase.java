package parcel;

import android.os.Parcelable;

/** Base of the library's parcelables; none of them holds file descriptors. */
public abstract class ParcelableBase implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
