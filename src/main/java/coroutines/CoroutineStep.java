/*
 * Abstract step whose one method, suspendWith, takes a unit value and a continuation and returns a
 * coroutine marker.
 */
package coroutines;

import intrinsics.CoroutineSingletons;
import messaging.DocumentsFragmentComponent;

public abstract class CoroutineStep<I, O> {
    public abstract CoroutineSingletons suspendWith(UnitValue value, DocumentsFragmentComponent continuation);
}
