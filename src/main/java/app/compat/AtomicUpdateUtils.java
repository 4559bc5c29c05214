package app.compat;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** Compatibility helpers for {@link AtomicReferenceFieldUpdater}. */
public abstract class AtomicUpdateUtils {

  /**
   * Attempts to atomically set the target object's field given an expected and new value.
   *
   * <p>While the attempt fails but the field still holds the expected value, it is tried again.
   * Returns {@literal false} once the field holds a different value.
   */
  public static boolean casWithRetry(
      AtomicReferenceFieldUpdater updater,
      FutureState target,
      Object expect,
      Object update) {
    while (true) {
      if (updater.compareAndSet(target, expect, update)) return true;
      // This is a reference identity check. The loop ends only on success or once a different
      // value is observed.
      if (updater.get(target) != expect) return false;
    }
  }
}
