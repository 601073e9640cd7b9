/*
 * Stores a user as a coroutine body: invokeSuspend writes the captured ResponseBody through
 * storage.userDelegate for the first entry of AppStorage.delegatedProperties and returns Unit
 * without suspending. create copies both storage and user into a fresh instance, so each invoke
 * writes the same user that was given at construction.
 */
package lorlavex.app;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;

import conversation.model.ResponseBody;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.app.AppStorage$setUser$2", f = "AppStorage.kt", m = "invokeSuspend", l = {})
public final class SetUserContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Fixed at construction and copied by create into each new instance.
    public final ResponseBody user;

    public final AppStorage storage;

    public SetUserContinuation(final AppStorage storage, final ResponseBody user, final Continuation<? super SetUserContinuation> completion) {
        super(2, (Continuation) completion);
        this.storage = storage;
        this.user = user;
    }

    @Override
    public final Continuation<Unit> create(final Object scope, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetUserContinuation(storage, user, (Continuation) completion);
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((SetUserContinuation) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the write, so the stored user is not touched in
        // that case.
        ResultKt.throwOnFailure($result);
        // Uses the same delegate and index that GetUserContinuation reads and
        // ClearUserContinuation sets to null.
        storage.userDelegate.setValue(storage, AppStorage.delegatedProperties[0], user);
        return Unit.INSTANCE;
    }
}
