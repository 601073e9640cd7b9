// Stand-in for the messaging SDK's guide repository (zendesk.guidekit.android.internal.data.GuideKitRepository),
// which no registry serves: articles and the channel's brand come from the in-memory caches, else from
// the help center's REST API (and are cached); article views are reported to the help center.
package zendesk.guidekit.android.internal.data

import guide.model.Brand
import guide.model.ElteRoSettings
import guide.model.GuideArticle
import guide.model.GuideAttachment
import kotlinx.coroutines.CoroutineScope
import zendesk.guidekit.android.internal.rest.ArticleStatsViewDto
import zendesk.guidekit.android.internal.rest.BrandsApi
import zendesk.guidekit.android.internal.rest.HelpCenterApi

internal class GuideKitRepository(
    private val helpCenterApi: HelpCenterApi,
    private val brandsApi: BrandsApi,
    private val articleDataSource: ArticleInMemoryDataSource,
    private val brandsDataSource: BrandsInMemoryDataSource,
    private val settings: ElteRoSettings,
    val coroutineScope: CoroutineScope,
) {
    /** [url] is the link the article was opened from; it stands in for an article without one. */
    suspend fun getArticle(articleId: Long, locale: String, url: String?): GuideArticle {
        articleDataSource.getArticle(articleId)?.let { return it }
        val dto = helpCenterApi.getArticle(locale, articleId).article
        val article = GuideArticle(
            dto.id,
            dto.locale,
            dto.htmlUrl ?: url,
            dto.title,
            dto.body,
            dto.attachments.map { GuideAttachment(it.id, it.size, it.fileName, it.contentType, it.contentUrl) },
        )
        articleDataSource.saveArticle(article)
        return article
    }

    /** A null [channelId] reports the view for the settings' channel. */
    suspend fun sendArticleStatsView(articleId: Long, locale: String, channelId: String?) {
        helpCenterApi.sendArticleStatsView(locale, articleId, ArticleStatsViewDto(channelId ?: settings.channelId))
    }

    suspend fun fetchBrandFromInMemory(): Brand {
        brandsDataSource.getBrand(settings.channelId)?.let { return it }
        val dto = brandsApi.getBrand(settings.channelId).brand
        val brand = Brand(settings.channelId, dto.subdomain, dto.hostMapping ?: "")
        brandsDataSource.saveBrand(brand)
        return brand
    }
}
