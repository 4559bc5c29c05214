/*
 * Presents the first length slots of an array as a fixed list, and exposes the range from 0 to
 * length so that ImmutableCollectionBase can read the array directly.
 */
package app.compat;

import java.util.Objects;

public final class ImmutableArrayList extends ImmutableCollectionBase {

  /**
   * Shared empty list; with a length of zero, get rejects every index.
   */
  public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0], 0);

  public final transient Object[] elements;
  public final transient int length;

  public ImmutableArrayList(Object[] elements, int length) {
    this.elements = elements;
    this.length = length;
  }

  @Override
  public final Object[] internalArray() {
    return elements;
  }

  @Override
  public final int internalArrayStart() {
    return 0;
  }

  @Override
  public final int internalArrayEnd() {
    return length;
  }

  @Override
  public final int size() {
    return this.length;
  }

  @Override
  public final Object get(int index) {
    // Bounds are checked against length, not the array size, so slots past length stay hidden; a
    // null slot makes get throw.
    Preconditions.checkElementIndex(index, length);
    return Objects.requireNonNull(elements[index]);
  }

  @Override
  public final int copyIntoArray(Object[] dst, int offset) {
    // Returns the next free index in dst; for example, offset 2 with length 3 gives 5.
    System.arraycopy(elements, 0, dst, offset, length);
    return offset + length;
  }

}
