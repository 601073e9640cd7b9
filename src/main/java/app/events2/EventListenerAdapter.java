/*
 * Adapts an EventSink to AnalyticsEventHandler: each event given to onEvent goes unchanged to the
 * sink's accept, on the caller's thread.
 */
package app.events2;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventHandler;

import events.EventSink;

public final class EventListenerAdapter implements AnalyticsEventHandler {
    public final EventSink delegate;

    public EventListenerAdapter(EventSink eventSink) {
        this.delegate = eventSink;
    }

    @Override
    public final void onEvent(AnalyticsEvent analyticsEvent) {
        this.delegate.accept(analyticsEvent);
    }
}
