/*
 * Coroutine body that records a ConversationCreateMode in LorlaVexStorage as the enum constant's
 * name, written through the visit type delegate. The storage and the mode are captured at
 * construction, and create plus invoke copy them into a fresh instance and run it at once. Because
 * the value is kept as text, it is stored in the same form that VisitTypeDefaultLambda writes.
 */
package lorlavex.internal;

import conversation.model.ConversationCreateMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.LorlaVexStorage$setVisitType$2", f = "LorlaVexStorage.kt", l = {}, m = "invokeSuspend")
public final class SetVisitTypeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorlaVexStorage storage;
    public final ConversationCreateMode visitType;

    public SetVisitTypeLambda(LorlaVexStorage lorlaVexStorage, ConversationCreateMode conversationCreateMode, Continuation<? super SetVisitTypeLambda> continuation) {
        super(2, (Continuation) continuation);
        this.storage = lorlaVexStorage;
        this.visitType = conversationCreateMode;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetVisitTypeLambda(this.storage, this.visitType, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetVisitTypeLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // name() yields the constant's declared name, so a constant declared as NEW is stored as
        // the string NEW. A null visitType throws NullPointerException here before anything is
        // written.
        this.storage.visitTypeDelegate.setValue(this.storage, LorlaVexStorage.delegatedProperties[2], this.visitType.name());
        return Unit.INSTANCE;
    }
}
