/*
 * Lifecycle observer that hands each state change, with its owner and event, to
 * LifecycleKt$eventFlow$1.g along with the sink given at construction.
 */
package androidx.lifecycle;

import dn.EventSink;

public final class EventFlowObserver implements LifecycleEventObserver {
    public final EventSink sink;

    public EventFlowObserver(EventSink sink) {
        this.sink = sink;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleKt$eventFlow$1.g(this.sink, source, event);
    }
}
