/*
 * Writes a latitude and longitude into a Parcel as fields 2 and 3, each preceded by a field header
 * giving a size of 8, the width of a double.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class CoordinatePair extends ParcelableBase {
  public double lat;
  public double lng;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int pos = ParcelWriter.beginHeader(dest, 20293);
    // The field header has to come before the raw double so that a reader sees the field number
    // and size first.
    ParcelWriter.writeFieldHeader(dest, 2, 8);
    dest.writeDouble(lat);
    ParcelWriter.writeFieldHeader(dest, 3, 8);
    dest.writeDouble(lng);
    ParcelWriter.finishHeader(dest, pos);
  }

  public static final Parcelable.Creator<CoordinatePair> CREATOR = new ParcelCreator(1);
}
