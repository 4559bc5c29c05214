package androidx.lifecycle;

/**
 * Stand-in for a minified AndroidX lifecycle class, which the library keeps private: a source of
 * merged live data ({@link #a}) with the observer that it feeds ({@link #b}).
 */
public final class C_2 implements Observer {

    public final LiveData a;

    public final Observer b;

    public C_2(LiveData a, Observer b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onChanged(Object value) {
        b.onChanged(value);
    }
}
