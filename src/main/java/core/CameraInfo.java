package core;

import androidx.lifecycle.D_2;

/** A camera's info, with the live data of its state. */
public final class CameraInfo {

    private final D_2 stateData = new D_2();

    public final D_2 stateData() {
        return stateData;
    }
}
