package guide.model

import app.exceptions.InvalidArticleUrlException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ArticleUrlTest {

    /** A help-center article link gives its locale and id; any other link is refused. */
    @Test
    fun articleLinksAreReadAndOtherLinksRefused() {
        val article = ArticleUrl.parse("http://localhost:8080/hc/en-us/articles/360001-first-setup")

        assertEquals(360001L, article.articleId)
        assertEquals(Locale("en-us"), article.locale)
        assertThrows(InvalidArticleUrlException::class.java) {
            ArticleUrl.parse("http://localhost:8080/hc/en-us/sections/360001")
        }
    }
}
