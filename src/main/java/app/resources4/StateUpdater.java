package app.resources4;

import androidx.annotation.MainThread;

import kotlin.jvm.functions.Function1;

/**
 * An object whose state is changed by applying a transformation to it.
 *
 * @param <S> The type of the state.
 */
public interface StateUpdater<S> {

    /**
     * Receives a lambda to update the state.
     *
     * @param action The lambda that updates the state.
     */
    @MainThread
    void update(Function1<? super S, ? extends S> action);
}
