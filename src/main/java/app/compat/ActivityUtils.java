package app.compat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class ActivityUtils {

  /**
   * Returns the parent activity name declared for the activity, falling back to the
   * android.support.PARENT_ACTIVITY metadata; a leading '.' is resolved against the package name.
   */
  public static String getParentActivityName(Activity activity) {
    try {
      ComponentName componentName = activity.getComponentName();

      // Flags include meta data plus disabled and direct-boot components.
      ActivityInfo info =
          activity
              .getPackageManager()
              .getActivityInfo(
                  componentName,
                  Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? 269222528 : 787072);

      String parentName = info.parentActivityName;

      // The declared parentActivityName wins, and the metadata is read only when it is null.
      if (parentName == null) {
        if (info.metaData != null) {
          parentName = info.metaData.getString("android.support.PARENT_ACTIVITY");
          // Only a leading dot is resolved; for example, ".Main" in package a.b becomes a.b.Main.
          // Other names are returned as they are.
          if (parentName != null && parentName.charAt(0) == '.') {
            return activity.getPackageName() + parentName;
          }
        }
      }

      return parentName;
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown component is reported as an IllegalArgumentException that wraps the original
      // exception.
      throw new IllegalArgumentException(e);
    }
  }
}
