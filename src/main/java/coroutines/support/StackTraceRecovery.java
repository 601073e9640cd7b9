/*
 * Computes class names once, during class initialization, with each name lookup falling back to a
 * fixed string if it fails. It then builds a _COROUTINE boundary StackTraceElement from the
 * location of a fresh exception.
 */
package coroutines.support;

import coroutines.jvm.BaseContinuation;
import frames.Boundary;
import results.ResultFailures;
import results.ResultValues;

public final class StackTraceRecovery {
    public static final int baseContinuationImplClassName;

    static {
        Object baseContinuationCandidate;
        Object recoveryCandidate;
        baseContinuationImplClassName = 0;
        try {
            baseContinuationCandidate = BaseContinuation.class.getCanonicalName();
        } catch (Throwable throwable) {
            // A throwing lookup becomes a failure value instead of escaping the static
            // initializer. The exceptionOrNull check then swaps in the fixed name, which is why
            // the later String cast holds.
            baseContinuationCandidate = ResultFailures.createFailure(throwable);
        }
        if (ResultValues.exceptionOrNull(baseContinuationCandidate) != null) {
            baseContinuationCandidate = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
        }
        String baseContinuationImplClassName2 = (String) baseContinuationCandidate;
        try {
            recoveryCandidate = StackTraceRecovery.class.getCanonicalName();
        } catch (Throwable throwable2) {
            recoveryCandidate = ResultFailures.createFailure(throwable2);
        }
        if (ResultValues.exceptionOrNull(recoveryCandidate) != null) {
            recoveryCandidate = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
        }
        String coroutineImplClassName = (String) recoveryCandidate;
        String simpleName = Boundary.class.getSimpleName();
        // The file and line come from the top frame of a newly created exception, which is this
        // static initializer itself.
        StackTraceElement stackTraceElement = new Exception().getStackTrace()[0];
        new StackTraceElement("_COROUTINE.".concat(simpleName), "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    }
}
