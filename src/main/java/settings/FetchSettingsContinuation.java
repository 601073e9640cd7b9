/*
 * Re-enters SettingsRepository.fetchSettings$zendesk_zendesk_android, passing itself, and keeps
 * the latest result and a label between entries.
 */
package settings;

import wj.e;

import zendesk.android.settings.internal.SettingsRepository;

/* compiled from: SettingsRepository.kt */
@e(c = "zendesk.android.settings.internal.SettingsRepository", f = "SettingsRepository.kt", l = 28, m = "fetchSettings$zendesk_zendesk_android")
public final class FetchSettingsContinuation extends wj.c {
    public Object result;
    public final SettingsRepository repository;
    public int label;

    public FetchSettingsContinuation(SettingsRepository repository, wj.c completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with 0x80000000 sets only the sign bit and keeps the low 31 bits. A label of 1
        // becomes 0x80000001, a negative int.
        this.label |= 0x80000000;
        return this.repository.fetchSettings$zendesk_zendesk_android(this);
    }
}
