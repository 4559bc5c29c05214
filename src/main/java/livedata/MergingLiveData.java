package livedata;

import java.util.HashMap;
import java.util.Map;

/** Live data merged from sources; each source maps to its observing addition. */
public final class MergingLiveData {

    public final Map sources = new HashMap();

    public int activeCount;
}
