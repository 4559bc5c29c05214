/*
 * Bundles a manifest header, a name, a description, entry, item and link arrays, and a tag array
 * for Parcel transport. writeToParcel wraps fields 1 to 7 in one header: beginHeader opens it and
 * finishHeader closes it at the saved position. CREATOR provides the reading side.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class ManifestDataParcel extends ParcelableBase {
  public final ManifestHeader header;
  public final String name;
  public final String description;
  public final ManifestEntry[] entries;
  public final ManifestItem[] items;
  public final String[] tags;
  public final ManifestLink[] links;

  public ManifestDataParcel(ManifestHeader header, String name, String description, ManifestEntry[] entries, ManifestItem[] items, String[] tags, ManifestLink[] links) {
    this.header = header;
    this.name = name;
    this.description = description;
    this.entries = entries;
    this.items = items;
    this.tags = tags;
    this.links = links;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // This position must reach finishHeader unchanged, after every field is written.
    int pos = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeParcelable(dest, 1, header, flags);
    ParcelWriter.writeString(dest, 2, name);
    ParcelWriter.writeString(dest, 3, description);
    // The entry, item and link arrays are written with the caller's flags, while the tag array at
    // field 6 takes none.
    ParcelWriter.writeParcelableArray(dest, 4, entries, flags);
    ParcelWriter.writeParcelableArray(dest, 5, items, flags);
    ParcelWriter.writeStringArray(dest, 6, tags);
    ParcelWriter.writeParcelableArray(dest, 7, links, flags);
    ParcelWriter.finishHeader(dest, pos);
  }

  public static final Parcelable.Creator<ManifestDataParcel> CREATOR = new ParcelCreator(18);
}
