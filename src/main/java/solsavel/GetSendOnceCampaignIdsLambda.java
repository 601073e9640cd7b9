package solsavel;

import java.util.List;

import collections.EmptyListValue;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendingLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import functions.Invokable2;

import markers.SuspendMarker;

import scope.ExecutionScope;

import storage.KeyValueStore;

import suspension.Resumable;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage;

@DebugMetadata(c = "zendesk.android.internal.proactivemessaging.ProactiveMessagingStorage$getSendOnceCampaignIds$2", f = "ProactiveMessagingStorage.kt", l = {}, m = "invokeSuspend")
public final class GetSendOnceCampaignIdsLambda extends SuspendingLambda implements Invokable2 {
	public final ProactiveMessagingStorage storage;

	public GetSendOnceCampaignIdsLambda(final ProactiveMessagingStorage storage, final Resumable<? super GetSendOnceCampaignIdsLambda> continuation) {
		super(2, (Resumable) continuation);
		this.storage = storage;
	}

	@Override
	public final Resumable<Unit> create(final Object value, final Resumable<?> continuation) {
		return (Resumable<Unit>) (Resumable) new GetSendOnceCampaignIdsLambda(this.storage, (Resumable) continuation);
	}

	@Override
	public final Object invoke(final Object data, final Object continuation) {
		// Builds a fresh copy bound to the same storage and runs it at once with Unit as the
		// resumed value.
		return ((GetSendOnceCampaignIdsLambda) (Object) this.create((ExecutionScope) data, (Resumable) continuation)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		final SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
		// A failed resumed value is rethrown before the store is read.
		ResultKt.throwOnFailure(result);
		final KeyValueStore keyValueStore = this.storage.a;
		// SendOnceCampaignsStorage is not a boxed primitive type, so the lookup falls to the
		// default case and passes that class to the store.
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
				stored = keyValueStore.get("ProactiveMessagingStorage.KEY_SEND_ONCE_CAMPAIGN_IDS", SendOnceCampaignsStorage.class);
				break;
		}
		// Both a missing record and a record whose list is null yield the empty list. For example,
		// an absent key returns EmptyListValue.INSTANCE.
		final SendOnceCampaignsStorage campaigns = (SendOnceCampaignsStorage) stored;
		if (campaigns != null) {
			final List<String> campaignIds = campaigns.campaignIds;
			if (campaignIds != null) {
				return campaignIds;
			}
		}

		return EmptyListValue.INSTANCE;
	}
}
