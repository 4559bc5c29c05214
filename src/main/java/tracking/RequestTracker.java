/*
 * Holds four request lists and a count next to a lock object; the class itself never locks, so any
 * guarding is left to its users.
 */
package tracking;

import java.util.ArrayList;
import java.util.List;

public final class RequestTracker {

    public final Object lock = new Object();

    public final List queued = new ArrayList();

    public final List submitted = new ArrayList();

    public final List failed = new ArrayList();

    public final List completed = new ArrayList();

    public int count;
}
