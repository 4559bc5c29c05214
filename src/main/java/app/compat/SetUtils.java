package app.compat;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

/** Compatibility helpers for Java's {@link Set}/{@link Collection} API. */
public abstract class SetUtils {

  /**
   * Returns the hash code of the specified set, which is the sum of the hash codes of its
   * constituent elements.
   */
  public static int hashCodeOf(Set set) {
    int hashCode = 0;
    for (Object element : set) {
      hashCode += (element != null) ? element.hashCode() : 0;
    }
    return hashCode;
  }

  /**
   * Removes all elements of the {@code source} collection from the {@code removable} collection.
   *
   * <p>If the {@code source} collection is a set larger than the {@code removable} collection, the
   * {@code removable} collection is iterated and each element contained in {@code source} is
   * removed through the iterator; otherwise each element of {@code source} is removed in turn.
   */
  public static boolean removeAll(RemovableCollection removable, Collection source) {
    Objects.requireNonNull(source);

    boolean removed = false;
    if (source instanceof Set && source.size() > removable.size()) {
      for (Iterator removableIter = removable.iterator(); removableIter.hasNext(); ) {
        if (source.contains(removableIter.next())) {
          removableIter.remove();
          removed = true;
        }
      }
    } else {
      for (Object value : source) {
        removed |= removable.remove(value);
      }
    }
    return removed;
  }
}
