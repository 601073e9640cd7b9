/*
 * Suspend block that empties a MetadataStorage's conversation tags by setting its delegated
 * property to null, finishing with Unit in one step. Each invoke makes a new instance through
 * create, sharing the storage but taking the caller's continuation, and runs it once.
 */
package metadata;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        l = {},
        f = "MetadataStorage.kt",
        m = "invokeSuspend",
        c = "zendesk.lorlavex.android.internal.metadata.MetadataStorage$clearConversationTags$2"
)
public final class ClearConversationTagsAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public ClearConversationTagsAction(MetadataStorage storage, Continuation<? super ClearConversationTagsAction> cont) {
		super(2, (Continuation) cont);
		this.store = storage;
	}

	@Override
	public final Continuation<Unit> create(Object obj, Continuation<?> cont) {
		return (Continuation<Unit>) (Continuation) new ClearConversationTagsAction(store, (Continuation) cont);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// create discards its first argument, so the CoroutineScope cast has no effect on what
		// gets cleared.
		return ((ClearConversationTagsAction) (Object) create((CoroutineScope) obj, (Continuation<? super Unit>) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if resumed with a failed Result, leaving the tags as they were.
		ResultKt.throwOnFailure(result);
		// Uses delegatedProperties[1] for tags, as the fields block uses [0]; the index must match
		// the delegate it is passed with.
		MetadataStorage storage = this.store;
		// Clears the delegated conversation tags property
		storage.conversationTagsDelegate.setValue(storage, MetadataStorage.delegatedProperties[1], null);
		return Unit.INSTANCE;
	}

	public final MetadataStorage store;
}
