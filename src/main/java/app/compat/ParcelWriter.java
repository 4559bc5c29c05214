package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes a block: a header (id, length) and then fields, each a header (field id, payload size)
 * followed by its payload. A null value is not written at all, so it reads back as null.
 */
public abstract class ParcelWriter {

  /** Writes a header with a length to be filled in; returns the position its payload starts at. */
  public static int beginHeader(Parcel dest, int id) {
    dest.writeInt(id);
    dest.writeInt(0);
    return dest.dataPosition();
  }

  /** Fills in the length of the header begun at {@code pos}: everything written since. */
  public static void finishHeader(Parcel dest, int pos) {
    int end = dest.dataPosition();
    dest.setDataPosition(pos - 4);
    dest.writeInt(end - pos);
    dest.setDataPosition(end);
  }

  public static void writeFieldHeader(Parcel dest, int id, int size) {
    dest.writeInt(id);
    dest.writeInt(size);
  }

  public static void writeString(Parcel dest, int id, String value) {
    if (value == null) return;
    int pos = beginHeader(dest, id);
    dest.writeString(value);
    finishHeader(dest, pos);
  }

  public static void writeStringArray(Parcel dest, int id, String[] value) {
    if (value == null) return;
    int pos = beginHeader(dest, id);
    dest.writeStringArray(value);
    finishHeader(dest, pos);
  }

  public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
    if (value == null) return;
    int pos = beginHeader(dest, id);
    value.writeToParcel(dest, flags);
    finishHeader(dest, pos);
  }

  /** Writes the count, then for each element 0 for null, or 1 and the element itself. */
  public static void writeParcelableArray(Parcel dest, int id, Parcelable[] value, int flags) {
    if (value == null) return;
    int pos = beginHeader(dest, id);
    dest.writeInt(value.length);
    for (Parcelable element : value) {
      dest.writeInt(element == null ? 0 : 1);
      if (element != null) element.writeToParcel(dest, flags);
    }
    finishHeader(dest, pos);
  }
}
