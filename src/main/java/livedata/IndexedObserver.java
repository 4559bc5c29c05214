/*
 * Forwards each value observed from a source into its MergingLiveData through setValue, which
 * LiveData accepts only on the main thread.
 */
package livedata;

import androidx.lifecycle.Observer;

public final class IndexedObserver implements Observer {

    public final MergingLiveData mediator;

    public final int index;

    public IndexedObserver(MergingLiveData mediator, int index) {
        this.mediator = mediator;
        this.index = index;
    }

    /** A source's value becomes the mediator's. */
    @Override
    public void onChanged(Object value) {
        mediator.setValue(value);
    }
}
