/*
 * Delegates every changed value to the wrapped observer without filtering, as a separate observer
 * object of its own.
 */
package livedata;

import androidx.lifecycle.Observer;

public final class WrappedObserver implements Observer {

    public final Observer observer;

    public WrappedObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onChanged(Object value) {
        observer.onChanged(value);
    }
}
