/*
 * Presents a stored string as a one-argument suspending function whose body completes at once.
 * invoke obtains a new instance tied to the supplied continuation through create, runs its body
 * with the unit value, and then hands back the string. invokeSuspend throws if the incoming result
 * is a failure and otherwise returns the string.
 */
package app.conversation.rest;

import functions.UnaryFunction;

import coroutines.UnitValue;
import coroutines.ResultUtils;

import continuations.ContinuationImpl2;
import continuations.ContinuationMetadata;

import suspension.ContinuationHandle;
import intrinsics.CoroutineState;

@ContinuationMetadata(c = "zendesk.lorlavex.android.internal.rest.RestClientFactory$createUserRestClient$2", f = "RestClientFactory.kt", l = {}, m = "invokeSuspend")
public final class CreateUserRestClientTwo extends ContinuationImpl2 implements UnaryFunction {
    // Set once in the constructor and passed on by create, so every derived instance yields this
    // same value.
    public final String value;

    public CreateUserRestClientTwo(String str, ContinuationHandle<? super CreateUserRestClientTwo> continuation) {
        super(1, (ContinuationHandle) continuation);
        this.value = str;
    }

    @Override
    public final ContinuationHandle<UnitValue> create(ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitValue>) (ContinuationHandle) new CreateUserRestClientTwo(this.value, (ContinuationHandle) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        CreateUserRestClientTwo lambda = (CreateUserRestClientTwo) (Object) create((ContinuationHandle) obj);
        UnitValue unitValue = UnitValue.INSTANCE;
        // The result of this call is ignored; this.value is identical to the copy's value, so
        // returning it gives the same answer.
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
