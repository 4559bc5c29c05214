package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

/** Written inside another parcel; it has no fields, so its block is empty. */
public final class ManifestItem extends ParcelableBase {

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    ParcelWriter.finishHeader(dest, ParcelWriter.beginHeader(dest, 20293));
  }

  public static final Parcelable.Creator<ManifestItem> CREATOR = new ParcelCreator(22);
}
