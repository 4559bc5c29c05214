package app.compat;

/** The type of an event that a registry registers literals of. */
public interface EventType {}
