/*
 * Implementers free what they hold when release is called on them.
 */
package camera;

public interface Resource {

    void release();
}
