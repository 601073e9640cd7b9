/*
 * Clears the stored user as a coroutine body: invokeSuspend writes null through
 * storage.userDelegate for the first entry of AppStorage.delegatedProperties and returns Unit
 * without suspending. invoke builds a fresh instance through create, carrying the same storage,
 * and runs it with Unit.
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

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$clearUser$2", f = "AppStorage.kt", m = "invokeSuspend", l = {})
public final class ClearUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppStorage storage;

    public ClearUserContinuation(final AppStorage storage, final Continuation<? super ClearUserContinuation> completion) {
        // Arity 2 matches the scope and completion arguments that invoke takes.
        super(2, (Continuation) completion);
        this.storage = storage;
    }

    @Override
    public final Continuation<Unit> create(final Object scope, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearUserContinuation(storage, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((ClearUserContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the user is cleared, so the write does not
        // happen in that case.
        ResultKt.throwOnFailure($result);
        storage.userDelegate.setValue(storage, AppStorage.delegatedProperties[0], null);
        return Unit.INSTANCE;
    }
}
