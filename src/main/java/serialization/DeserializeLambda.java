/*
 * Two-argument suspend lambda that yields true when its value argument is non-null and otherwise
 * the result of channel.B(). invoke builds a fresh copy through create, which keeps the same
 * channel and stores the value, then runs invokeSuspend on it with the unit value.
 */
package serialization;

import continuation.Continuation;
import coroutines.ResultUtils;
import coroutines.UnitValue;
import functions.Invokable2;
import internal.ContinuationImpl2;
import internal.ContinuationMetadata;
import intrinsics.CoroutineSingletons;
import io.ktor.utils.io.x0_2;

@ContinuationMetadata(c = "io.ktor.serialization.ContentConverterKt$deserialize$result$2", f = "ContentConverter.kt", l = {}, m = "invokeSuspend")
public final class DeserializeLambda extends ContinuationImpl2
implements Invokable2 {
    public Object value;
    public final x0_2 channel;

    public DeserializeLambda(x0_2 channel, Continuation<? super DeserializeLambda> continuation) {
        super(2, (Continuation)continuation);
        this.channel = channel;
    }

    @Override
    public final Continuation<UnitValue> create(Object value, Continuation<?> continuation) {
        DeserializeLambda deserializeLambda = new DeserializeLambda(this.channel, (Continuation)continuation);
        deserializeLambda.value = value;
        return (Continuation)((Object)deserializeLambda);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((DeserializeLambda)(Object)this.create(value, (Continuation)continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.checkResult(result);
        // Short-circuits: a non-null value returns true without calling channel.B(); with value
        // null the boxed result of B() is returned.
        return this.value != null || this.channel.B();
    }
}
