/*
 * Holds the state of a suspended repository call: the last result, a label and repository
 * references. It resumes by calling ProactiveMessagingRepository.a with repositoryRef and itself.
 */
package solsavel;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendingContinuation;

@DebugMetadata(c = "zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository", f = "ProactiveMessagingRepository.kt", l = {58, 64}, m = "getLiveCampaigns")
public final class GetLiveCampaignsContinuation extends SuspendingContinuation {
	public Object result;
	public int label;
	public ProactiveMessagingRepository repository;
	public final ProactiveMessagingRepository repositoryRef;

	public GetLiveCampaignsContinuation(final ProactiveMessagingRepository repository, final SuspendingContinuation completion) {
		super(completion);
		this.repositoryRef = repository;
	}

	@Override
	public final Object invokeSuspend(final Object $result) {
		this.result = $result;
		// OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label of
		// 1 becomes 0x80000001.
		this.label |= Integer.MIN_VALUE;
		return ProactiveMessagingRepository.a(repositoryRef, this);
	}
}
