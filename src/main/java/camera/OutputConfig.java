/*
 * Holds one output target, set at construction and never reassigned.
 */
package camera;

public final class OutputConfig {

    public final Object target;

    public OutputConfig(Object target) {
        this.target = target;
    }
}
