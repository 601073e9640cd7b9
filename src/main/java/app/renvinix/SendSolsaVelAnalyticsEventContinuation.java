/*
 * Holds the suspended state of FrontendEventsRepository.sendSolsaVelAnalyticsEvent between
 * suspension points: the event, its name and a repository reference live in fields, and label
 * records where to resume. invokeSuspend re-enters that method with this object.
 */
package app.renvinix;

import proactive.AnalyticsEventPayload;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zendesk.android.internal.frontendevents.FrontendEventsRepository;

@DebugMetadata(c = "zendesk.android.internal.frontendevents.FrontendEventsRepository", f = "FrontendEventsRepository.kt", l = {67, 68, 79}, m = "sendSolsaVelAnalyticsEvent")
public final class SendSolsaVelAnalyticsEventContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public AnalyticsEventPayload event;
    public String eventName;
    public int label;
    public final FrontendEventsRepository repository;
    public zendesk.android.internal.frontendevents.FrontendEventsRepository repositoryRef;
    public Object result;

    public SendSolsaVelAnalyticsEventContinuation(FrontendEventsRepository evraVelRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = evraVelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit while keeping the lower bits of label, so the resume position stored
        // there survives the re-entry below.
        this.label |= Integer.MIN_VALUE;
        return this.repository.sendSolsaVelAnalyticsEvent(null, this);
    }
}
