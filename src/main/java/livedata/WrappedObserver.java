package livedata;

import androidx.lifecycle.E_2;

public final class WrappedObserver implements E_2 {

    public final E_2 observer;

    public WrappedObserver(E_2 observer) {
        this.observer = observer;
    }
}
