/*
 * Holds five untyped values fixed at construction; with no equals or hashCode overrides, two
 * instances compare by identity.
 */
package groups;

/** Five values. */
public final class Quintet {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public Quintet(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
