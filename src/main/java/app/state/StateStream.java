package app.state;

import io.reactivex.rxjava3.core.Observable;

/**
 * The read side of a {@link StateHolder}: the current state, and the states as they are
 * published.
 */
public interface StateStream<T> {

    T getState();

    /**
     * Emits the current state at once, then every state published after it.
     */
    Observable<T> observe();
}
