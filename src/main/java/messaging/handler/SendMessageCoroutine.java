/*
 * Coroutine body that sends one proactive message and reports the outcome to analytics. create
 * copies the captured messaging instance, index, ids and message into a new instance for each run.
 * invoke builds one and runs it with Unit. The body has no suspension point: it calls the sender
 * and then emits NotificationDisplayed, and if either step throws it emits NotificationFailed with
 * the thrown value.
 */
package messaging.handler;

import bn.CoroutineScope;

import conversation.model.ProactiveEvent;
import conversation.model.ProactiveMessage;

import ek.Function2;

import coroutines.ResultKt;
import coroutines.Unit;

import tq.AnalyticsChannel;
import tq.AnalyticsEvent;

import kotlin.coroutines.Continuation;
import vj.CoroutineSingletons;

import wj.DebugMetadata;
import wj.SuspendLambda;

@DebugMetadata(
        c = "zendesk.messaging.android.internal.DefaultMessaging$3$1$1$1",
        f = "DefaultMessaging.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SendMessageCoroutine
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
	public final DefaultMessaging messaging;
	public final int index;
	public final String conversationId;
	public final String messageId;
	public final ProactiveMessage routingEvent;

    public SendMessageCoroutine(DefaultMessaging messaging, int i, String str, String str2, ProactiveMessage proactiveMessage, Continuation<? super SendMessageCoroutine> unsub) {
        super(2, (Continuation) unsub);
		this.messaging = messaging;
        this.index = i;
		this.conversationId = str;
        this.messageId = str2;
        this.routingEvent = proactiveMessage;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> unsub) {
		// The obj argument is not carried into the new instance; only the values captured at
		// construction are copied.
		Continuation<Unit> continuation = (Continuation<Unit>) (Continuation) new SendMessageCoroutine(this.messaging, this.index, this.conversationId, this.messageId, this.routingEvent, (Continuation) unsub);
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
		// The first argument is cast to CoroutineScope, so anything else passed in fails with
		// ClassCastException before the body runs.
		return ((SendMessageCoroutine) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        AnalyticsChannel analytics;
		CoroutineSingletons coroutineSingletons;
		coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		analytics = messaging.analytics;
		// A failed incoming result is rethrown here, before any message is sent.
		ResultKt.throwOnFailure(obj);
        // A failure in emitting NotificationDisplayed is caught as well and reported as
        // NotificationFailed, even when the send itself succeeded.
        try {
			messaging.messageSender.send(index, conversationId, messageId);
			analytics.emit(new AnalyticsEvent.Wrapped(new ProactiveEvent.NotificationDisplayed(routingEvent)));
        } catch (Throwable th) {
			// Catching Throwable also takes in errors and cancellation, which are reported to
			// analytics and not rethrown.
			analytics.emit(new AnalyticsEvent.Wrapped(new ProactiveEvent.NotificationFailed(th)));
        }
        return Unit.INSTANCE;
    }
}
