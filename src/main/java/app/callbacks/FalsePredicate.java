package app.callbacks;

import app.functions.UnaryFunction;

/**
 * Returns Boolean.FALSE for any input, null included. Share INSTANCE rather than constructing new
 * ones.
 */
public final class FalsePredicate implements UnaryFunction {
    public static final FalsePredicate INSTANCE = new FalsePredicate();

    public FalsePredicate() {
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.FALSE;
    }
}
