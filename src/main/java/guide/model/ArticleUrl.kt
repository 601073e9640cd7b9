/*
 * Splits an article URL into locale and numeric id, keeping the full string; URLs without that
 * shape raise InvalidArticleUrlException.
 */
package guide.model

import app.exceptions.InvalidArticleUrlException

class ArticleUrl(val url: String, val articleId: Long, val locale: Locale) {
  companion object {
    @Throws(InvalidArticleUrlException::class)
    fun parse(url: String): ArticleUrl {
      // For "/hc/en-us/articles/123-title" this yields locale en-us and id 123; the locale group
      // only matches lowercase letters and hyphens.
      val pattern = Regex("/hc/([a-z-]+)/articles/(\\d+)(?:[/-]?.*)?\$")
      val findMatch = pattern.find(url)
      val localeValue = findMatch?.groups?.get(1)?.value
      // A digit run past the Long range makes toLong throw NumberFormatException instead.
      val articleIdValue = findMatch?.groups?.get(2)?.value?.toLong()
      if (localeValue != null && articleIdValue != null) {
        return ArticleUrl(url, articleIdValue, Locale.asLocale(localeValue))
      }
      throw InvalidArticleUrlException("Url: $url is an invalid article url")
    }
  }
}
