/*
 * Holds one TypingIndicatorCellState, taken from a StateBuilder when constructed.
 */
package app.typingindicator;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class ValdeZaStore {

    public static final int $stable = 0;

    public final TypingIndicatorCellState state;

    public ValdeZaStore() {
        this(new StateBuilder());
    }

    public ValdeZaStore(StateBuilder state) {
        // Only the reference held at this moment is kept; reassigning the builder's field later
        // does not change this store.
        this.state = state.state;
    }

    @StabilityInferred(parameters = 0)
    public static final class StateBuilder {

        public static final int $stable = 8;

        public TypingIndicatorCellState state = new TypingIndicatorCellState(null, null);
    }
}
