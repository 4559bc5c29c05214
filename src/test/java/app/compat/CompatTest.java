/*
 * Plain JUnit tests for compat utilities with no Android dependencies: a retrying compare-and-set,
 * event registries that register literals when their class loads, typed tuple wrappers, a
 * fixed-length immutable list, set helpers and an iterator over map values. Each test checks the
 * results and the exceptions a helper raises on bad input.
 */
package app.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import common.EventBus;
import events.EventHandler;
import groups.Quintet;
import holders.Sextuple;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import org.junit.Test;

public class CompatTest {

  @Test
  public void casWithRetrySetsTheFieldWhileItHoldsTheExpectedValue() {
    // The updater targets the Object field named value in FutureState.
    AtomicReferenceFieldUpdater updater =
        AtomicReferenceFieldUpdater.newUpdater(FutureState.class, Object.class, "value");
    FutureState state = new FutureState();
    Object done = new Object();
    // The field holds null as expected, so the swap succeeds and returns true.
    assertTrue(AtomicUpdateUtils.casWithRetry(updater, state, null, done));
    assertSame(done, state.value);
    // The field now holds done, not null, so the call returns false and leaves done in place.
    assertFalse(AtomicUpdateUtils.casWithRetry(updater, state, null, new Object()));
    assertSame(done, state.value);
  }

  @Test
  public void eventRegistriesRegisterTheirLiteralsOnceInOrderAndRejectEvents() throws Exception {
    // Expected registration counts for EventRegistry1 through EventRegistry11, in that order.
    int[] counts = {3, 6, 3, 7, 5, 6, 4, 3, 7, 1, 12};
    for (int i = 0; i < counts.length; i++) {
      // Registrations accumulate in one global list across iterations, so only the slice added
      // after this mark is checked.
      int before = EventBus.registrations.size();
      // The first use of INSTANCE initializes the class; a second use registers nothing more.
      Class<?> type = Class.forName("app.compat.EventRegistry" + (i + 1));
      EventHandler registry = (EventHandler) type.getField("INSTANCE").get(null);
      assertSame(registry, type.getField("INSTANCE").get(null));
      List<Object> added = EventBus.registrations.subList(before, EventBus.registrations.size());
      assertEquals("EventRegistry" + (i + 1), counts[i], added.size());
      // Literal numbers must run 1, 2, and so on up to the count in registration order, each keyed
      // by EventType with the default policy.
      for (int n = 1; n <= counts[i]; n++) {
        Map.Entry entry = (Map.Entry) added.get(n - 1);
        EventTypeLiteral literal = (EventTypeLiteral) entry.getValue();
        assertEquals(EventType.class, entry.getKey());
        assertEquals(n, literal.number);
        assertEquals(DispatchPolicy.DEFAULT, literal.policy);
      }
      // Each registry refuses an event with IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> registry.reject("ping", null));
    }
  }

  @Test
  public void typedTuplesCastEachValueAndRefuseAWrongType() {
    // A null fifth value passes the cast and stays null.
    FloatQuintet floats = new FloatQuintet(new Quintet(1f, 2f, 3f, 4f, null));
    assertEquals(Arrays.asList(1f, 2f, 3f, 4f, null),
        Arrays.asList(floats.first, floats.second, floats.third, floats.fourth, floats.fifth));
    SixLongValues longs = new SixLongValues(new Sextuple(1L, 2L, 3L, 4L, 5L, 6L));
    assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L), List.of(
        longs.first, longs.second, longs.third, longs.fourth, longs.fifth, longs.sixth));
    // 5.0 is a Double, so casting it to Float fails.
    assertThrows(ClassCastException.class,
        () -> new FloatQuintet(new Quintet(1f, 2f, 3f, 4f, 5.0)));
    // The last 6 autoboxes to Integer, not Long, so the cast fails.
    assertThrows(ClassCastException.class,
        () -> new SixLongValues(new Sextuple(1L, 2L, 3L, 4L, 5L, 6)));
  }

  @Test
  public void immutableArrayListReadsItsLengthOnly() {
    // The backing array has four slots but the length is 3, so the fourth element is never
    // visible.
    ImmutableArrayList list = new ImmutableArrayList(new Object[] {"a", null, "c", "unused"}, 3);
    assertEquals(3, list.size());
    assertEquals("c", list.get(2));
    Object[] dst = new Object[5];
    // Copying starts at offset 1 and returns the next free index, 1 + 3 = 4; slots 0 and 4 stay
    // null.
    assertEquals(4, list.copyIntoArray(dst, 1));
    assertArrayEquals(new Object[] {null, "a", null, "c", null}, dst);
    assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
    // Reading the stored null throws NullPointerException rather than returning null.
    assertThrows(NullPointerException.class, () -> list.get(1));
    assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
    assertEquals(0, ImmutableArrayList.EMPTY.size());
  }

  @Test
  public void setUtilsHashAndRemoveThroughEitherBranch() {
    // The null element adds nothing, so the hash is just the sum of the two strings' hashes.
    assertEquals("a".hashCode() + "b".hashCode(),
        SetUtils.hashCodeOf(new HashSet<>(Arrays.asList("a", "b", null))));
    Removable removable = new Removable(List.of("a", "b", "c"));
    // A set larger than the collection: the collection's iterator removes.
    assertTrue(SetUtils.removeAll(removable, Set.of("a", "x", "y", "z")));
    assertEquals(List.of("b", "c"), removable);
    // Any other source: each of its elements is removed in turn.
    assertTrue(SetUtils.removeAll(removable, List.of("c", "x")));
    assertEquals(List.of("b"), removable);
  }

  @Test
  public void valueIteratorGivesTheValuesAndRemovesThroughTheDelegate() {
    Map<String, Integer> map = new LinkedHashMap<>();
    map.put("a", 1);
    map.put("b", 2);
    // Wraps a map entry iterator so next gives values and remove deletes the current entry from
    // the map.
    ValueIterator values = new ValueIterator(map.entrySet().iterator());
    assertEquals(1, values.next());
    values.remove();
    assertEquals(2, values.next());
    assertFalse(values.hasNext());
    assertEquals(Map.of("b", 2), map);
  }

  /**
   * A real mutable list carrying the RemovableCollection type, so removeAll can act on it.
   */
  static class Removable extends ArrayList implements RemovableCollection {
    Removable(Collection elements) {
      super(elements);
    }
  }
}
