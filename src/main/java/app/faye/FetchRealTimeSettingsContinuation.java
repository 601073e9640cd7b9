/*
 * Keeps the suspended state of DefaultSunCoFayeClient.fetchRealTimeSettings. It resumes through
 * the static fetchRealTimeSettingsInternal, passing the client and itself.
 */
package app.faye;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "zendesk.lorlavex.android.internal.faye.DefaultSunCoFayeClient", f = "SunCoFayeClient.kt", l = 130, m = "fetchRealTimeSettings")
public final class FetchRealTimeSettingsContinuation extends ContinuationImpl {

    public final DefaultSunCoFayeClient client;
    public Object result;
    public int label;

    public FetchRealTimeSettingsContinuation(DefaultSunCoFayeClient defaultSunCoFayeClient, ContinuationImpl continuation) {
        super(continuation);
        this.client = defaultSunCoFayeClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label signals a resumption, so the call goes on from its saved step
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return DefaultSunCoFayeClient.fetchRealTimeSettingsInternal(this.client, this);
    }

}
