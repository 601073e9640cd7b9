// Stand-in for the messaging SDK's guide kit (zendesk.guidekit.android.internal.DefaultGuideKit), which no
// registry serves: help-center articles for the conversation screen, through the guide repository.
package zendesk.guidekit.android.internal

import app.exceptions.InvalidArticleUrlException
import guide.model.ArticleUrl
import guide.model.GuideArticle
import java.net.URI
import zendesk.guidekit.android.internal.data.GuideKitRepository

internal class DefaultGuideKit(private val repository: GuideKitRepository) {

    suspend fun getArticle(articleId: Long, locale: String, url: String?): GuideArticle =
        repository.getArticle(articleId, locale, url)

    suspend fun sendArticleStatsView(articleId: Long, locale: String, channelId: String?) {
        repository.sendArticleStatsView(articleId, locale, channelId)
    }

    /** An article link on the host of the channel's help center (its subdomain or its host mapping). */
    suspend fun isValidGuideUrl(url: String): Boolean {
        try {
            ArticleUrl.parse(url)
        } catch (e: InvalidArticleUrlException) {
            return false
        }
        val host = runCatching { URI(url).host }.getOrNull() ?: return false
        val brand = repository.fetchBrandFromInMemory()
        return host == brand.hostMapping || host.startsWith("${brand.subdomain}.")
    }
}
