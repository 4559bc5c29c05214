package app.compat;

import java.util.AbstractList;

/**
 * A read-only list over a backing array; {@link AbstractList} refuses every mutation.
 */
public abstract class ImmutableCollectionBase extends AbstractList {

  public abstract Object[] internalArray();

  public abstract int internalArrayStart();

  public abstract int internalArrayEnd();

  /** Copies the elements into {@code dst} from {@code offset}; returns the next free offset. */
  public abstract int copyIntoArray(Object[] dst, int offset);
}
