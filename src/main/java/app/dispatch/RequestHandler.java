package app.dispatch;

import analytics.model.AnalyticsEvent;
import requests.RequestContext;

public interface RequestHandler {
    /**
     * Returns Object, so callers must cast the result to the type they expect.
     */
    Object handle(AnalyticsEvent analyticsEvent, RequestContext requestContext);
}
