package androidx.lifecycle;

/**
 * Stand-in for a minified AndroidX lifecycle class: a source of merged live data ({@link #a}) with
 * the observer that it feeds ({@link #b}).
 */
public final class C_2 implements E_2 {

    public final D_2 a;

    public final E_2 b;

    public C_2(D_2 a, E_2 b) {
        this.a = a;
        this.b = b;
    }
}
