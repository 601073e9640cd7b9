/*
 * A suspend lambda that reads the send-once campaign id list from a key-value store and returns
 * it, or an empty list when nothing usable is stored. invoke builds a fresh instance through
 * create and runs invokeSuspend at once with Unit, so each call starts from new state. The body
 * never returns COROUTINE_SUSPENDED; it returns the list directly.
 */
package solsavel;

import java.util.List;

import app.zendanor.SendOnceCampaignsStorage;

import kotlin.collections.EmptyList;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import storage.KeyValueStore;

import kotlin.coroutines.Continuation;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;

@DebugMetadata(c = "zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage$getSendOnceCampaignIds$2", f = "ProactiveMessagingStorage.kt", l = {}, m = "invokeSuspend")
public final class GetSendOnceCampaignIdsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ProactiveMessagingStorage storage;

	// Arity 2 tells SuspendLambda the lambda takes two arguments, matching Function2.
	public GetSendOnceCampaignIdsLambda(final ProactiveMessagingStorage storage, final Continuation<? super GetSendOnceCampaignIdsLambda> continuation) {
		super(2, (Continuation) continuation);
		this.storage = storage;
	}

	@Override
	public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new GetSendOnceCampaignIdsLambda(this.storage, (Continuation) continuation);
	}

	@Override
	public final Object invoke(final Object data, final Object continuation) {
		return ((GetSendOnceCampaignIdsLambda) (Object) this.create((CoroutineScope) data, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed earlier result is rethrown here, before any store access.
		ResultKt.throwOnFailure(result);
		final KeyValueStore keyValueStore = this.storage.b;
		// The switch keys on the target class's name string, which is compared with String.equals.
		final String className = SendOnceCampaignsStorage.class.getName();
		final Object stored;
		// Primitive lookups apply only when the stored type is a boxed primitive.
		switch (className) {
			case "java.lang.Integer":
				stored = (SendOnceCampaignsStorage) (Object) keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", Integer.TYPE);
				break;
			case "java.lang.Float":
				stored = (SendOnceCampaignsStorage) (Object) keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", Float.TYPE);
				break;
			case "java.lang.Boolean":
				stored = (SendOnceCampaignsStorage) (Object) keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", Boolean.TYPE);
				break;
			case "java.lang.Long":
				stored = (SendOnceCampaignsStorage) (Object) keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", Long.TYPE);
				break;
			default:
				// SendOnceCampaignsStorage matches none of the boxed names, so for that type this
				// branch asks the store for the record class directly.
				stored = keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", SendOnceCampaignsStorage.class);
				break;
		}
		// Both a missing record and a record whose list is null yield the empty list. For example,
		// an absent key returns EmptyList.INSTANCE.
		final SendOnceCampaignsStorage campaigns = (SendOnceCampaignsStorage) stored;
		if (campaigns != null) {
			final List<String> campaignIds = campaigns.getCampaignIds();
			if (campaignIds != null) {
				return campaignIds;
			}
		}

		return EmptyList.INSTANCE;
	}
}
