package app.functional;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;

import function.ThrowingPredicate;

/**
 * Holds one shared instance that implements both Callable and ThrowingPredicate and always yields true,
 * exposed through two constants.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AlwaysTrue {

    /**
     * Stateless, so a single instance can serve both roles.
     */
    public static final class AlwaysTrueClass implements Callable<Boolean>, ThrowingPredicate<Object> {

        @Override
        public final Boolean call() throws Exception {
            return true;
        }

        @Override
        public final boolean test(Object o) {
            return true;
        }
    }

    public static final Callable<Boolean> CALLABLE_ALWAYS_TRUE = new AlwaysTrueClass();

    /**
     * The cast always succeeds because CALLABLE_ALWAYS_TRUE holds an AlwaysTrueClass, so both
     * constants share one instance.
     */
    public static final ThrowingPredicate<Object> PREDICATE_ALWAYS_TRUE = (ThrowingPredicate<Object>) CALLABLE_ALWAYS_TRUE;
}
