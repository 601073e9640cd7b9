/*
 * Wraps a fixed string as a one-argument suspending function that finishes without ever
 * suspending. invoke uses create to build a fresh copy bound to the continuation it is given, runs
 * that copy's body with the unit value, and returns the stored string. invokeSuspend rethrows when
 * it is resumed with a failure and otherwise returns the same string.
 */
package app.conversation.rest;

import functions.UnaryFunction;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.rest.RestClientFactory$createUserRestClient$1", f = "RestClientFactory.kt", l = {}, m = "invokeSuspend")
public final class CreateUserRestClientOne extends ContinuationImpl2 implements UnaryFunction {
    // The string every call returns; create copies it unchanged into each new instance, so all
    // copies answer alike.
    public final String value;

    public CreateUserRestClientOne(String str, ContinuationHandle<? super CreateUserRestClientOne> continuation) {
        super(1, (ContinuationHandle) continuation);
        this.value = str;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new CreateUserRestClientOne(this.value, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        CreateUserRestClientOne lambda = (CreateUserRestClientOne) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The copy's result is discarded, but the copy holds the same string returned below, so
        // the outcome is unchanged.
        lambda.invokeSuspend(unitValue);
        return this.value;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return this.value;
    }
}
