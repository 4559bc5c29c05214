package app.compat;

import android.content.Context;
import android.os.Build;

import api30.AttributionApi;
import api34.DeviceIdApi;

import java.util.Objects;

/** Compatibility helpers for android.content.Context. */
public abstract class ContextUtils {

  /**
   * Returns an application context associated with this context.
   *
   * <p>Application contexts can outlive the context they were derived from; however, if device ID
   * or attribution tag are set (see {@link DeviceIdApi} and {@link AttributionApi}), they must be
   * propagated as those are not available in the application context.
   */
  public static Context toApplicationContext(Context context) {
    Context applicationContext = context.getApplicationContext();

    int sdkInt = Build.VERSION.SDK_INT;
    // The device ID exists only from API 34. A differing ID is reapplied so the returned context
    // keeps the caller's device.
    if (sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      int deviceId = DeviceIdApi.getDeviceId(context);
      if (deviceId != DeviceIdApi.getDeviceId(applicationContext)) {
        applicationContext = DeviceIdApi.createDeviceContext(applicationContext, deviceId);
      }
    }
    // This runs after the device step, so the tag is layered onto whichever context that step
    // returned. A null tag on either side compares without throwing.
    if (sdkInt >= Build.VERSION_CODES.R) {
      String attributionTag = AttributionApi.getAttributionTag(context);
      if (!Objects.equals(attributionTag, AttributionApi.getAttributionTag(applicationContext))) {
        applicationContext = AttributionApi.createAttributionContext(applicationContext, attributionTag);
      }
    }

    return applicationContext;
  }
}
