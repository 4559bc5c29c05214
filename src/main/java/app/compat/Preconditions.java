package app.compat;

/** Argument checks. */
public abstract class Preconditions {

  /** Throws {@link IndexOutOfBoundsException} unless {@code 0 <= index < size}. */
  public static void checkElementIndex(int index, int size) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException("index " + index + ", size " + size);
    }
  }
}
