/*
 * Notifies event listeners inside a coroutine: invokeSuspend iterates dispatcher.b, calls onEvent
 * on each element cast to EventListener, then returns Unit without ever suspending. invoke first
 * calls create, which builds a fresh instance carrying the same dispatcher and listeners
 * references with the new completion, and then runs that instance's body with Unit.
 */
package app.events;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;

import events.EventListener;
import events.EventListeners;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import zendesk.android.events.internal.ZendeskEventDispatcher;

@DebugMetadata(c = "zendesk.android.events.internal.ZendeskEventDispatcher$notifyEventListeners$2", f = "ZendeskEventDispatcher.kt", m = "invokeSuspend", l = {})
public final class NotifyListenersContinuation extends SuspendLambda implements Function2 {

    public final ZendeskEventDispatcher dispatcher;

    public final EventListeners listeners;

    public NotifyListenersContinuation(final ZendeskEventDispatcher dispatcher, final EventListeners listeners, final Continuation<? super NotifyListenersContinuation> completion) {
        super(2, (Continuation) completion);
        this.dispatcher = dispatcher;
        this.listeners = listeners;
    }

    @Override
    public final Continuation<Unit> create(final Object scope, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new NotifyListenersContinuation(dispatcher, listeners, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((NotifyListenersContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the resume value is rethrown here, before any listener is called.
        ResultKt.throwOnFailure($result);

        // Calls follow the iterator's order; if one onEvent throws, the loop stops and later
        // listeners are skipped. An empty collection returns Unit straight away.
        final Iterator iterator = dispatcher.b.iterator();
        while (iterator.hasNext()) {
            ((EventListener) iterator.next()).onEvent();
        }

        return Unit.INSTANCE;
    }
}
