/*
 * Turns an iterator over map entries into one over their values: next unwraps each entry, while
 * hasNext and remove go straight to the delegate.
 */
package app.compat;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ValueIterator implements Iterator {
  /** The backing map iterator, which is an entry set iterator. */
  public final Iterator delegate;

  public ValueIterator(Iterator iter) {
    // A null iterator fails here, at construction, rather than on first use.
    Objects.requireNonNull(iter);
    this.delegate = iter;
  }

  @Override
  public final boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public final Object next() {
    return ((Map.Entry) delegate.next()).getValue();
  }

  @Override
  public final void remove() {
    delegate.remove();
  }
}
