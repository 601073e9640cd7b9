/*
 * A DisposableHandle whose dispose does nothing, shared as one INSTANCE, so disposing it any
 * number of times has no effect.
 */
package app.websocket;

import kotlinx.coroutines.DisposableHandle;

public final class NonDisposableHandle implements DisposableHandle {

    public final static NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
