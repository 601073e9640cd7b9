/*
 * Immutable holder for one MessageReceiptState, filled from a mutable Builder. The no-arg
 * constructor takes a fresh Builder's default state.
 */
package app.receipt;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class StylesHolder {

    public static final int $stable = 0;

    public final MessageReceiptState styles;

    @StabilityInferred(parameters = 0)
    public static final class Builder {
        public static final int $stable = 8;
        public MessageReceiptState styles = new MessageReceiptState();
    }

    public StylesHolder(Builder builder) {
        // Keeps the builder's object itself, so reassigning builder.styles later leaves this
        // holder unchanged.
        this.styles = builder.styles;
    }

    public StylesHolder() {
        this(new Builder());
    }
}
