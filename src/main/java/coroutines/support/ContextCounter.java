/*
 * Fold step that counts ThreadContextElement entries while folding a coroutine context, and passes
 * every other element's accumulator through unchanged.
 */
package coroutines.support;

import coroutines.core.ThreadContextElement;
import functions.Invokable2;

import kotlin.coroutines.CoroutineContext;

public final class ContextCounter implements Invokable2 {
    @Override
    public final Object invoke(Object accumulated, Object value) {
        CoroutineContext.Element element = (CoroutineContext.Element) value;
        if (element instanceof ThreadContextElement) {
            // A non-Integer accumulator counts as 1, and a zero accumulator returns the element
            // itself. For example, starting at 0 the first element is returned, the next gives 2
            // and the one after gives 3.
            Integer count = accumulated instanceof Integer ? (Integer) accumulated : null;
            int n = count != null ? count.intValue() : 1;
            if (n == 0) {
                return element;
            }
            accumulated = n + 1;
        }
        return accumulated;
    }
}
