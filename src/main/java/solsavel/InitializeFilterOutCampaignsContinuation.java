/*
 * Carries the state of a suspended repository call: result, label, a repository, a List and an
 * Iterator. It resumes by calling ProactiveMessagingRepository.b with repositoryRef and itself.
 */
package solsavel;

import java.util.Iterator;
import java.util.List;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import continuations.SuspendingContinuation;

@DebugMetadata(c = "zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository", f = "ProactiveMessagingRepository.kt", l = {49, 51, 54}, m = "initializeFilterOutCampaigns")
public final class InitializeFilterOutCampaignsContinuation extends SuspendingContinuation {
	public Object result;
	public int label;
	public ProactiveMessagingRepository repository;
	// campaigns, iterator and repository are not set in this class. Only repositoryRef is fixed at
	// construction.
	public List campaigns;
	public Iterator iterator;
	public final ProactiveMessagingRepository repositoryRef;

	public InitializeFilterOutCampaignsContinuation(final ProactiveMessagingRepository repository,
													final SuspendingContinuation continuation) {
		super(continuation);
		this.repositoryRef = repository;
	}

	@Override
	public final Object invokeSuspend(final Object $result) {
		this.result = $result;
		// Sets only the sign bit, so a label of 2 becomes 0x80000002 before b is called.
		this.label |= Integer.MIN_VALUE;
		return ProactiveMessagingRepository.b(repositoryRef, this);
	}

}
