/*
 * Provides a Kotlin one-argument function that ignores its argument and always answers false,
 * shared through the single INSTANCE.
 */
package app.callbacks;

import kotlin.jvm.functions.Function1;

public final class FalsePredicate implements Function1<Object, Object> {
    public static final FalsePredicate INSTANCE = new FalsePredicate();

    public FalsePredicate() {
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.FALSE;
    }
}
