package livedata;

import androidx.lifecycle.E_2;

public final class IndexedObserver implements E_2 {

    public final MergingLiveData mediator;

    public final int index;

    public IndexedObserver(MergingLiveData mediator, int index) {
        this.mediator = mediator;
        this.index = index;
    }
}
