package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a minified AndroidX lifecycle class: a live data. {@link #f} adds an observer that
 * stays until {@link #j} removes it.
 */
public class D_2 {

    public final List<E_2> observers = new ArrayList<>();

    public final void f(E_2 observer) {
        observers.add(observer);
    }

    public final void j(E_2 observer) {
        observers.remove(observer);
    }
}
