package capture;

/** Keeps the repeating request; {@link #stop()} ends it. */
public final class Repeater {

    public Object request;

    public final void stop() {
        request = null;
    }
}
