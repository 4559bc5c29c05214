package core;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** A camera's info, with the live data of its state. */
public final class CameraInfo {

    private final LiveData stateData = new MutableLiveData();

    public final LiveData stateData() {
        return stateData;
    }
}
