/*
 * Holds the suspended state of AccessLevelBuilder.buildUserAccess so the method can continue where
 * it stopped instead of starting over. The public fields keep the arguments and locals that must
 * survive a suspension, label selects the resume point, and invokeSuspend re-enters
 * buildUserAccess with this same frame.
 */
package lorlavex.internal;

import lorlavex.access.AccessResult;
import lorlavex.rest.RestClient;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.AccessLevelBuilder", f = "AccessLevelBuilder.kt", l = {92, 114}, m = "buildUserAccess")
public final class BuildUserAccessContinuation extends ContinuationImpl {
    public String user;
    public String token;
    public String client;
    public String key;
    public AccessLevelBuilder builder;
    public Object userArg;
    public Object clientArg;
    public Object tokenArg;
    public RestClient restClient;
    public AccessResult accessResult;
    public int label;
    public Object result;

    public final AccessLevelBuilder owner;

    public BuildUserAccessContinuation(AccessLevelBuilder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended method
        this.label |= 0x80000000;
        // On resume the method works from the fields saved in this frame, so no fresh argument is
        // passed.
        return this.owner.buildUserAccess(null, this);
    }
}
