/*
 * Is handed each FrameSurfaceRequest that asks for an input surface of a given size.
 */
package camera;

public interface SurfaceSink {

    void onSurfaceRequested(FrameSurfaceRequest request);
}
