/*
 * Static helpers in a companion object: awaiting coroutines, formatting a sales point address,
 * escaping names, folding two type renderings into one, reading range-checked system properties
 * and converting guide attachments. They share no state beyond the lazily filled instance field.
 * renderQualifiedName, mergeFlexibleRendering and getIntProperty build on escapeIdentifier,
 * isNullableVariant and getLongProperty respectively.
 */
package com.torvifen.cassanova.manager

import android.webkit.MimeTypeMap
import app.article.ArticleAttachmentItem
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import guide.model.GuideAttachment
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.renderer.KeywordStringsGenerated
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll

class ManagerUtils {
    companion object {
        const val NO_FLAGS = 0
        const val NO_OPTIONS: Int = 0

        @JvmField
        var instance: ManagerUtils? = null

        @JvmStatic
        public suspend fun <T> runAllConcurrently(tasks: Collection<Deferred<T>>): List<T> {
            // An empty collection returns at once; otherwise awaitAll waits for every deferred,
            // keeps the collection's iteration order in the result, and throws if any of them
            // fails.
            return when {
                tasks.isEmpty() -> emptyList()
                else -> tasks.awaitAll()
            }
        }

        /**
         * Synchronized on the companion, so two threads calling this together cannot each create
         * an instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ManagerUtils {
            if (instance == null) instance = ManagerUtils()
            return instance!!
        }

        @JvmStatic
        fun formatAddress(target: SalesPoint): String {
            return buildString {
                var doContinue = true

                if (!target.street.isNullOrEmpty()) {
                    append(target.street)
                    doContinue = false
                }

                if (!target.city.isNullOrEmpty()) {
                    if (!doContinue) append(", ")
                    append(target.city)
                }

                // Example: street "Via Roma 1", city "Pisa", district "Centro" gives "Via Roma 1,
                // Pisa (Centro)"; with no street it gives "Pisa (Centro)", and with only a
                // district it gives " (Centro)" with a leading space.
                if (!target.district.isNullOrEmpty()) {
                    append(" (")
                    append(target.district)
                    append(")")
                }

            }
        }

        @JvmStatic
        suspend fun processSequentially(tasks: ArrayList<Job>) {
            // Joins in list order, so the loop ends once the last job has completed; join itself
            // does not rethrow a job's failure.
            for (task in tasks) {
                task.join()
            }
        }

        @JvmStatic
        fun escapeIdentifier(identifier: Name): String {
            val raw = identifier.asString()
            // Quotes when the name is a keyword or has any character other than a letter, digit or
            // underscore: "fun" becomes "`fun`", "my-name" becomes "`my-name`", "value_1" stays as
            // is.
            val shouldQuote =
                    raw in KeywordStringsGenerated.KEYWORDS || raw.any { !it.isLetterOrDigit() && it != '_' }
            return if (shouldQuote) "`$raw`" else raw
        }

        @JvmStatic
        fun renderQualifiedName(segments: List<Name>): String {
            // Each segment is escaped on its own, so ["pkg", "in"] renders as "pkg.`in`".
            return segments.joinToString(".") { escapeIdentifier(it) }
        }

        @JvmStatic
        fun mergeFlexibleRendering(
                lowerRendered: String,
                lowerPrefix: String,
                upperRendered: String,
                upperPrefix: String,
                foldedPrefix: String,
        ): String? {
            if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
                return null
            }

            val lowerShort = lowerRendered.substring(lowerPrefix.length)
            val upperShort = upperRendered.substring(upperPrefix.length)
            val folded = "$foldedPrefix$lowerShort"

            // Example: lower "kotlin.String", upper "kotlin.String?", both prefixes "kotlin.",
            // folded prefix "": the tails "String" and "String?" differ, isNullableVariant accepts
            // them, so the result is "String!"; equal tails give "String" and unrelated tails give
            // null.
            return when {
                lowerShort == upperShort -> folded
                isNullableVariant(lowerShort, upperShort) -> "$folded!"
                else -> null
            }
        }

        /**
         * Three shapes pass: the upper tail equals the lower once every '?' is removed, the upper
         * is the lower plus '?', or the upper is the lower in parentheses plus '?'. "List<String>"
         * with "List<String?>?" passes the first, "(Int) -> Unit" with "((Int) -> Unit)?" only the
         * third.
         */
        @JvmStatic
        fun isNullableVariant(lowerShort: String, upperShort: String): Boolean =
                lowerShort == upperShort.replace("?", "") ||
                        upperShort.endsWith("?") && "$lowerShort?" == upperShort ||
                        "($lowerShort)?" == upperShort

        /**
         * When the property is unset or reading it throws SecurityException, min is returned
         * unchecked against the range; a set value must parse as a Long within
         * inclusiveMin..inclusiveMax.
         */
        @JvmStatic
        public fun getLongProperty(min: Long, inclusiveMin: Long, inclusiveMax: Long, key: String): Long {
            val property = try {
                System.getProperty(key)
            } catch (e: SecurityException) {
                null
            } ?: return min
            // An out-of-range number fails the check and unparseable text reaches error, both
            // throwing IllegalStateException.
            return property.toLongOrNull()?.let { value ->
                check(value in inclusiveMin..inclusiveMax) {
                    "System property '$key' should be in range $inclusiveMin..$inclusiveMax, but is '$value'"
                }
                value
            } ?: error("System property '$key' has unrecognized value '$property'")
        }

        /**
         * The lower bound is fixed at 1; the upper is Int.MAX_VALUE when inclusiveMin has the
         * value-8 bit set (for example 8 or 12), else 2097150. toInt loses nothing, since parsed
         * values are capped at Int.MAX_VALUE and the default came from an Int.
         */
        @JvmStatic
        public fun getIntProperty(min: Int, inclusiveMin: Int, key: String): Int {
            // bit 8 of the flags selects Int.MAX_VALUE as the upper bound
            return getLongProperty(
                    min.toLong(),
                    1L,
                    if ((inclusiveMin and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L,
                    key).toInt()
        }

        @JvmStatic
        internal fun List<GuideAttachment>.toFileEntries(): ArrayList<ArticleAttachmentItem> {
            return map { a -> a to a.fileName }
                    .filter { b -> b.first.contentUrl.isNotEmpty() }
                    .mapTo(ArrayList()) { a ->
                        val e = a.first
                        val name = a.second
                        val mime = e.contentType
                        // Only the first dot's position picks the case: no dot, a leading dot or a
                        // trailing one falls back to the MIME type's registered extension, or ""
                        // when MimeTypeMap knows none.
                        val idx = name.indexOf('.')
                        // Example: "report.final.pdf" gives "pdf" from the last dot, ".env" goes
                        // to the MIME lookup, and "a.b." gives "" because its first dot is neither
                        // leading nor trailing.
                        val ext = when {
                            idx == -1 -> MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: ""
                            idx == 0 || idx == name.length - 1 -> MimeTypeMap.getSingleton().getExtensionFromMimeType(mime) ?: ""
                            else -> name.substringAfterLast('.', "")
                        }
                        ArticleAttachmentItem(id = e.id, title = name, type = ext, size = e.size ?: 0L, contentUrl = e.contentUrl)
                    }
        }
    }

}
