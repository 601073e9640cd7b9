/*
 * Decodes a token's claims section into an external id and an optional expiry. The parser returns
 * either the claims or the caught error, and never throws.
 */
package app.user

import lorlavex.internal.ConversationFetchResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64

sealed class Jwt {
    abstract fun getExternalId(): String
    abstract fun getExp(): Long?

    @Serializable
    class JwtClaims(
        @SerialName("external_id")
        private val externalId: String,
        private val exp: Long?,
    ) : Jwt() {
        override fun getExternalId(): String {
            return externalId
        }

        override fun getExp(): Long? {
            return exp
        }
    }

    internal class JwtParser {
        private val json = Json { ignoreUnknownKeys = true }

        fun parseJwt(jwt: String): ConversationFetchResult<Jwt> {
            return try {
                // A token without a dot splits into one part, so parts[1] throws and the catch
                // turns that into NotFound.
                val parts = jwt.split(".")
                val claims =
                    parts[1].decodeBase64()?.string(Charsets.UTF_8) ?: ""
                ConversationFetchResult.Found(
                    json.decodeFromString(
                        JwtClaims.serializer(),
                        claims
                    )
                )
            } catch (e: Exception){
                ConversationFetchResult.NotFound(e)
            }
        }
    }
}
