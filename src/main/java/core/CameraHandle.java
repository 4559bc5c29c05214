package core;

/** A camera and its info. */
public final class CameraHandle {

    private final CameraInfo info = new CameraInfo();

    public final CameraInfo info() {
        return info;
    }
}
