package app.compat;

/** A listener kept in {@link FutureState#listeners}. */
public final class Listener {}
