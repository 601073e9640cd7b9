/*
 * Dagger factory that builds a new GuideKitRepository on every get, combining two API clients from
 * injected providers, two newly created in-memory data sources, and a settings object and
 * coroutine scope taken from two DecoderProviders. Repositories built by separate get calls share
 * no data source, because both are created inside get.
 */
package pririro;

import dagger.internal.Factory;

import guide.model.ElteRoSettings;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import proactive.jwt.DecoderProvider;

import zendesk.guidekit.android.internal.data.ArticleInMemoryDataSource;
import zendesk.guidekit.android.internal.data.BrandsInMemoryDataSource;
import zendesk.guidekit.android.internal.data.GuideKitRepository;
import zendesk.guidekit.android.internal.rest.BrandsApi;
import zendesk.guidekit.android.internal.rest.HelpCenterApi;

public final class ElteRoRepositoryFactory implements Factory {
    public final Provider<HelpCenterApi> helpCenterApiProvider;
    public final Provider<BrandsApi> brandsApiProvider;
    public final DecoderProvider articleCacheProvider;
    public final DecoderProvider brandCacheProvider;

    public ElteRoRepositoryFactory(
            Provider<HelpCenterApi> helpCenterApiProvider,
            Provider<BrandsApi> brandsApiProvider,
            DecoderProvider articleCacheProvider,
            DecoderProvider brandCacheProvider
    ) {
        this.helpCenterApiProvider = helpCenterApiProvider;
        this.brandsApiProvider = brandsApiProvider;
        this.articleCacheProvider = articleCacheProvider;
        this.brandCacheProvider = brandCacheProvider;
    }

    @Override
    public final Object get() {
        // Asks each provider at get time, so every repository receives whatever that provider
        // hands out for that call.
        HelpCenterApi helpCenterApi = this.helpCenterApiProvider.get();
        BrandsApi brandsApi = this.brandsApiProvider.get();

        ArticleInMemoryDataSource articleDataSource = new ArticleInMemoryDataSource();

        BrandsInMemoryDataSource brandsDataSource = new BrandsInMemoryDataSource();

        // Despite the field names, articleCacheProvider supplies the ElteRoSettings and
        // brandCacheProvider supplies the CoroutineScope. Either cast fails if a provider holds
        // another type.
        ElteRoSettings elteRoSettings = (ElteRoSettings) this.articleCacheProvider.instance;
        // Both values are read from the instance field directly rather than through a get call, so
        // whatever is stored there when get runs is used.
        CoroutineScope coroutineScope = (CoroutineScope) this.brandCacheProvider.instance;
        // Argument order must match GuideKitRepository's constructor: the two APIs, the two data
        // sources, then settings and scope.
        return new GuideKitRepository(helpCenterApi, brandsApi, articleDataSource, brandsDataSource, elteRoSettings, coroutineScope);
    }
}
