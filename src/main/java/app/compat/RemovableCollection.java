package app.compat;

import java.util.Collection;

/** A collection that {@link SetUtils#removeAll} removes elements from. */
public interface RemovableCollection extends Collection {}
