/*
 * Stand-in for android.arch.lifecycle.LiveData, which no registry serves at a version whose
 * dependencies it serves. Built on the served lifecycle runtime: observers get the latest value
 * on the main thread while their owner is at least started, and are dropped once it is destroyed.
 */
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LifecycleBoundObserver> observers = new ArrayList<>();
    private T data;
    private int version;

    /**
     * Repeats aren't checked here; the library ignores a re-added observer, or throws if its owner
     * differs.
     */
    public void observe(LifecycleOwner owner, Observer<T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        observers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    /**
     * Each post reaches observers separately, unlike the library, which delivers only the latest
     * value posted before the main thread runs.
     */
    protected void postValue(final T value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                data = value;
                version++;
                for (LifecycleBoundObserver observer : new ArrayList<>(observers)) {
                    observer.dispatch();
                }
            }
        });
    }

    private class LifecycleBoundObserver implements GenericLifecycleObserver {
        private final LifecycleOwner owner;
        private final Observer<T> observer;
        private int lastVersion;

        LifecycleBoundObserver(LifecycleOwner owner, Observer<T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observers.remove(this);
                owner.getLifecycle().removeObserver(this);
            } else {
                dispatch();
            }
        }

        void dispatch() {
            if (lastVersion != version
                    && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }
    }
}
