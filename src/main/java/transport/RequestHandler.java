/*
 * Two abstract suspending hooks, each taking a payments model object and the caller's
 * continuation.
 */
package transport;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import payments.model.c;
import payments.model.e;

public abstract class RequestHandler {
    public abstract Object handleResponse(c request, ContinuationImpl continuation);

    public abstract Object handleRequest(e request, ContinuationImpl continuation);
}
