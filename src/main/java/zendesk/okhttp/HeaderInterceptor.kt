/*
 * Adds headers to every outgoing OkHttp request from a set of name and suspend-supplier pairs, and
 * calls each supplier at request time.
 */
package zendesk.okhttp

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import java.text.Normalizer
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("DEPRECATION")
class HeaderInterceptor(private val headers: Set<Pair<String, suspend () -> String?>>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        headers.forEach { (name, value) ->
            val headerValue = runBlocking(EmptyCoroutineContext) { value() }?.takeUnless { it.isBlank() }
            if (headerValue != null) {
                // Header values must be ASCII: decompose accented characters and drop everything else
                val normalized = Normalizer.normalize(headerValue, Normalizer.Form.NFD)
                // For example, "José" becomes "Jose", because NFD splits é into e plus a combining
                // accent that the pattern then removes.
                builder.addHeader(name, Pattern.compile("[^\\p{ASCII}]").matcher(normalized).replaceAll(""))
            }
        }
        return chain.proceed(builder.build())
    }

}
