package app.state;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Holds one state and hands each new one to its observers. Created empty, or with a first state
 * through {@link #create}.
 */
public final class StateHolder<T> implements StateStream<T> {

    private final BehaviorSubject<T> subject;

    public StateHolder() {
        this.subject = BehaviorSubject.create();
    }

    private StateHolder(T initial) {
        this.subject = BehaviorSubject.createDefault(initial);
    }

    public static <T> StateHolder<T> create(T initial) {
        return new StateHolder<>(initial);
    }

    /**
     * Null until a first state is published.
     */
    @Override
    public T getState() {
        return subject.getValue();
    }

    public void setState(T state) {
        publish(state);
    }

    public void publish(T state) {
        subject.onNext(state);
    }

    @Override
    public Observable<T> observe() {
        return subject.hide();
    }
}
