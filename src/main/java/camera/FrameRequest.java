/*
 * An empty request type; DualSurfaceProcessor passes a new one to each render call.
 */
package camera;

public class FrameRequest {
}
