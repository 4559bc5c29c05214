/*
 * An empty type; a FrameSurfaceRequest holds one in its surfaceInfo field.
 */
package camera;

public class SurfaceInfo {
}
