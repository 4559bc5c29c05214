package androidx.lifecycle;

/** Stand-in for a minified AndroidX lifecycle class: an observer of live data. */
public interface E_2 {
}
