package serialization

import kotlinx.serialization.json.Json

/**
 * The messaging kits' shared JSON format: fields that a reply carries and a model lacks are skipped.
 */
object ObjectMapperFactory {
    private val json = Json { ignoreUnknownKeys = true }

    @JvmStatic
    fun json(): Json = json
}
