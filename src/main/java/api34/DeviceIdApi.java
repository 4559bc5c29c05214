package api34;

import android.content.Context;

/** The device ID calls of {@link Context}, from API 34. */
public abstract class DeviceIdApi {

    public static int getDeviceId(Context context) {
        return context.getDeviceId();
    }

    public static Context createDeviceContext(Context context, int deviceId) {
        return context.createDeviceContext(deviceId);
    }
}
