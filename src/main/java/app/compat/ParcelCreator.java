package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads one block written by {@link ParcelWriter} back into the class of {@link #id}. A field
 * that is absent stays null (or 0), and a field id the class doesn't know is skipped by its size.
 */
public final class ParcelCreator implements Parcelable.Creator {
  private final int id;

  public ParcelCreator(int id) {
    this.id = id;
  }

  @Override
  public Object createFromParcel(Parcel in) {
    in.readInt(); // the block id
    int end = in.readInt();
    end += in.dataPosition();
    // Field values by field id; every class here numbers its fields from 1 to 7 at most.
    Object[] values = new Object[8];
    while (in.dataPosition() < end) {
      int field = in.readInt();
      int next = in.readInt();
      next += in.dataPosition();
      Object value = readField(in, field);
      if (value != null) values[field] = value;
      in.setDataPosition(next);
    }
    in.setDataPosition(end);
    switch (id) {
      case 1:
        CoordinatePair pair = new CoordinatePair();
        pair.lat = values[2] == null ? 0 : (Double) values[2];
        pair.lng = values[3] == null ? 0 : (Double) values[3];
        return pair;
      case 3:
        LabeledIntParcel labeled = new LabeledIntParcel();
        labeled.value = values[2] == null ? 0 : (Integer) values[2];
        labeled.label = (String) values[3];
        return labeled;
      case 17:
        return new AppInfoParcel((String) values[1], (String) values[2], (String) values[3], (String) values[4],
            (String) values[5], (IconInfo) values[6], (IconInfo) values[7]);
      case 18:
        return new ManifestDataParcel((ManifestHeader) values[1], (String) values[2], (String) values[3],
            (ManifestEntry[]) values[4], (ManifestItem[]) values[5], (String[]) values[6], (ManifestLink[]) values[7]);
      case 19:
        return new IconInfo();
      case 20:
        return new ManifestHeader();
      case 21:
        return new ManifestEntry();
      case 22:
        return new ManifestItem();
      default: // 23
        return new ManifestLink();
    }
  }

  /** Reads the payload of a field this class knows, or returns null for any other. */
  private Object readField(Parcel in, int field) {
    if (field < 1 || field > 7) return null;
    // The class id and the field id together: 1706 is field 6 of class 17.
    switch (id * 100 + field) {
      case 102:
      case 103:
        return in.readDouble();
      case 302:
        return in.readInt();
      case 303:
      case 1701:
      case 1702:
      case 1703:
      case 1704:
      case 1705:
      case 1802:
      case 1803:
        return in.readString();
      case 1706:
      case 1707:
        return IconInfo.CREATOR.createFromParcel(in);
      case 1801:
        return ManifestHeader.CREATOR.createFromParcel(in);
      case 1804:
        return readArray(in, ManifestEntry.CREATOR);
      case 1805:
        return readArray(in, ManifestItem.CREATOR);
      case 1806:
        return in.createStringArray();
      case 1807:
        return readArray(in, ManifestLink.CREATOR);
      default:
        return null;
    }
  }

  private static Object[] readArray(Parcel in, Parcelable.Creator creator) {
    Object[] array = creator.newArray(in.readInt());
    for (int i = 0; i < array.length; i++) {
      array[i] = in.readInt() == 0 ? null : creator.createFromParcel(in);
    }
    return array;
  }

  @Override
  public Object[] newArray(int size) {
    switch (id) {
      case 1:
        return new CoordinatePair[size];
      case 3:
        return new LabeledIntParcel[size];
      case 17:
        return new AppInfoParcel[size];
      case 18:
        return new ManifestDataParcel[size];
      case 19:
        return new IconInfo[size];
      case 20:
        return new ManifestHeader[size];
      case 21:
        return new ManifestEntry[size];
      case 22:
        return new ManifestItem[size];
      default: // 23
        return new ManifestLink[size];
    }
  }
}
