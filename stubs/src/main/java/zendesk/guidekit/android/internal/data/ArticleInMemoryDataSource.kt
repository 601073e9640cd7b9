// Stand-in for the messaging SDK's in-memory article cache
// (zendesk.guidekit.android.internal.data.ArticleInMemoryDataSource), which no registry serves.
package zendesk.guidekit.android.internal.data

import guide.model.GuideArticle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ArticleInMemoryDataSource {
    private val mutex = Mutex()
    private val articles = HashMap<Long, GuideArticle>()

    suspend fun getArticle(articleId: Long): GuideArticle? = mutex.withLock { articles[articleId] }

    suspend fun saveArticle(article: GuideArticle) {
        mutex.withLock { articles[article.id] = article }
    }
}
