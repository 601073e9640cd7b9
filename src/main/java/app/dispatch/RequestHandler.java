/*
 * One method that handles an analytics event, given a continuation to resume.
 */
package app.dispatch;

import analytics.model.AnalyticsEvent;
import kotlin.coroutines.Continuation;

public interface RequestHandler {
    Object handle(AnalyticsEvent analyticsEvent, Continuation<? super kotlin.Unit> requestContext);
}
