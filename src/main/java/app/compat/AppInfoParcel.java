/*
 * Carries an app's name, package, version, installer, signature and two icons across a Parcel.
 * writeToParcel frames the fields in a single header that ParcelWriter opens and later closes,
 * tagging each field with a number from 1 to 7, and CREATOR supplies the reading side.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class AppInfoParcel extends ParcelableBase {
  public final String appName;
  public final String packageName;
  public final String versionName;
  public final String installer;
  public final String signature;
  public final IconInfo primaryIcon;
  public final IconInfo secondaryIcon;

  public AppInfoParcel(String appName, String packageName, String versionName, String installer, String signature, IconInfo primaryIcon, IconInfo secondaryIcon) {
    this.appName = appName;
    this.packageName = packageName;
    this.versionName = versionName;
    this.installer = installer;
    this.signature = signature;
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // beginHeader returns the position that finishHeader needs at the end, so these two calls must
    // bracket every field write.
    int pos = ParcelWriter.beginHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, appName);
    ParcelWriter.writeString(dest, 2, packageName);
    ParcelWriter.writeString(dest, 3, versionName);
    ParcelWriter.writeString(dest, 4, installer);
    ParcelWriter.writeString(dest, 5, signature);
    // The caller's flags are passed along with each nested icon.
    ParcelWriter.writeParcelable(dest, 6, primaryIcon, flags);
    ParcelWriter.writeParcelable(dest, 7, secondaryIcon, flags);
    ParcelWriter.finishHeader(dest, pos);
  }

  public static final Parcelable.Creator<AppInfoParcel> CREATOR = new ParcelCreator(17);
}
