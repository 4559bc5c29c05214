/*
 * An empty class with no members, so it serves only as a type.
 */
package camera;

public class Component {
}
