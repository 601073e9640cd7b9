/*
 * Serves two providers from one class, chosen by classId. An id of 0 builds a new
 * SettingsRepository from the rest client that dependency supplies. Any other id asks a
 * ZendeskModule dependency for its process lifecycle observer.
 */
package settings;

import app.selection.PreconditionHelpers;

import zendesk.android.internal.di.ZendeskModule;
import zendesk.android.settings.internal.SettingsRepository;
import zendesk.android.settings.internal.SettingsRestClient;

import or.a_2;

public final class SettingsRepositoryFactory implements og.c {
    public final int classId;
    public final Object dependency;

    public SettingsRepositoryFactory(Object dependency, int classId) {
        this.classId = classId;
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        int i = this.classId;
        if (i == 0) {
            SettingsRestClient restClient = (SettingsRestClient) ((og.c) this.dependency).get();
            return new SettingsRepository(restClient);
        }

        // dependency must be a ZendeskModule here and an og.c for id 0. A mismatch throws
        // ClassCastException when get() runs, not at construction.
        a_2 componentProvider = ((ZendeskModule) this.dependency).provideProcessLifecycleEventObserver$zendesk_zendesk_android();
        PreconditionHelpers.checkNotNullFromProvides(componentProvider);
        return componentProvider;
    }
}
