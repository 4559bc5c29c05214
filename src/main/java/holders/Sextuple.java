/*
 * Holds six untyped values, set once in the order of the constructor's parameters; with no equals
 * or hashCode overrides, two instances holding equal values are still unequal.
 */
package holders;

/** Six values. */
public final class Sextuple {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;

    public Sextuple(
            Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
