/*
 * Writes an int value as field 2, after a field header giving its size of 4, and a label as string
 * field 3, all inside one ParcelWriter header.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class LabeledIntParcel extends ParcelableBase {
  public int value;
  public String label;

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int pos = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeFieldHeader(dest, 2, 4);
    dest.writeInt(value);
    ParcelWriter.writeString(dest, 3, label);
    ParcelWriter.finishHeader(dest, pos);
  }

  public static final Parcelable.Creator<LabeledIntParcel> CREATOR = new ParcelCreator(3);
}
