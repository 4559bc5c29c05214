package livedata;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/** Live data merged from sources; each source maps to its observing addition. */
public final class MergingLiveData extends MutableLiveData {

    public final Map sources = new HashMap();

    public int activeCount;
}
