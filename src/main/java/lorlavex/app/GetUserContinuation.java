/*
 * Reads the stored user as a coroutine body: invokeSuspend returns whatever
 * storage.userDelegate.getValue yields for the first entry of AppStorage.delegatedProperties,
 * without suspending. invoke calls create for a fresh instance carrying the same storage and runs
 * it with Unit, so the coroutine's result is that value.
 */
package lorlavex.app;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$getUser$2", f = "AppStorage.kt", m = "invokeSuspend", l = {})
public final class GetUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppStorage storage;

    public GetUserContinuation(final AppStorage storage, final Continuation<? super GetUserContinuation> completion) {
        super(2, (Continuation) completion);
        this.storage = storage;
    }

    @Override
    public final Continuation<Unit> create(final Object scope, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetUserContinuation(storage, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((GetUserContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, so no read happens in that case.
        ResultKt.throwOnFailure($result);
        // Shares the delegate and delegatedProperties[0] with ClearUserContinuation and
        // SetUserContinuation, which write to it.
        return storage.userDelegate.getValue(storage, AppStorage.delegatedProperties[0]);
    }
}
