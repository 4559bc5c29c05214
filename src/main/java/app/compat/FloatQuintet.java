package app.compat;

import groups.Quintet;

/** Holds the five values of a {@link Quintet} as {@link Float}s. */
public final class FloatQuintet {
  public final Float first;
  public final Float second;
  public final Float third;
  public final Float fourth;
  public final Float fifth;

  public FloatQuintet(Quintet quintet) {
    // Each cast throws ClassCastException on a non-Float value; nulls stay null.
    this.first = (Float) quintet.first;
    this.second = (Float) quintet.second;
    this.third = (Float) quintet.third;
    this.fourth = (Float) quintet.fourth;
    this.fifth = (Float) quintet.fifth;
  }
}
