/*
 * Supplies a DefaultGuideKit built over the repository taken from the injected factory.
 */
package app.eltero;

import di.provider.ValueProvider;

import pririro.ElteRoRepositoryFactory;

import zendesk.guidekit.android.internal.DefaultGuideKit;
import zendesk.guidekit.android.internal.data.GuideKitRepository;

public final class DefaultElteRoProvider implements ValueProvider {

    public final ElteRoRepositoryFactory repositoryProvider;

    public DefaultElteRoProvider(ElteRoRepositoryFactory elteRoRepositoryFactory) {
        this.repositoryProvider = elteRoRepositoryFactory;
    }

    /**
     * Each call fetches the repository and builds a new kit. The cast throws ClassCastException if
     * the factory yields another type.
     */
    @Override
    public final Object get() {
        GuideKitRepository repository = (GuideKitRepository) this.repositoryProvider.get();
        return new DefaultGuideKit(repository);
    }

}
