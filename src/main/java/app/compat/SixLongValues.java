package app.compat;

import holders.Sextuple;

/** Holds the six values of a {@link Sextuple} as {@link Long}s. */
public final class SixLongValues {
  public final Long first;
  public final Long second;
  public final Long third;
  public final Long fourth;
  public final Long fifth;
  public final Long sixth;

  public SixLongValues(Sextuple sextuple) {
    // Each cast throws ClassCastException on a non-Long value; a null slot stays null.
    this.first = (Long) sextuple.first;
    this.second = (Long) sextuple.second;
    this.third = (Long) sextuple.third;
    this.fourth = (Long) sextuple.fourth;
    this.fifth = (Long) sextuple.fifth;
    this.sixth = (Long) sextuple.sixth;
  }
}
