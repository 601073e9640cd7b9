/*
 * Re-enters SettingsRestClient.getSettings with itself as the argument, holding the latest result
 * and a label between entries.
 */
package settings;

import wj.e;

import zendesk.android.settings.internal.SettingsRestClient;

/* compiled from: SettingsRestClient.kt */
@e(c = "zendesk.android.settings.internal.SettingsRestClient", f = "SettingsRestClient.kt", l = 34, m = "getSettings")
public final class GetSettingsContinuation extends wj.c {
    public Object result;
    public final SettingsRestClient client;
    public int label;

    public GetSettingsContinuation(SettingsRestClient client, wj.c completion) {
        super(completion);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit set on label just above is the only change made before re-entering. The
        // lower bits are kept.
        this.label |= 0x80000000;
        return this.client.getSettings(this);
    }
}
