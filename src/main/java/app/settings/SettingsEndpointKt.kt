package app.settings

import android.net.Uri
import android.os.Build
import config.ComponentData
import app.credentials.ChannelKeyFields
import app.credentials.CredentialsError
import kotlinx.serialization.json.Json
import okio.ByteString.Companion.decodeBase64
import zendesk.android.ZendeskCredentials

/**
 * Thrown when the key fails to decode or to parse as ChannelKeyFields.
 */
@Throws(CredentialsError.Invalid::class)
internal fun createEndpoint(credentials: ZendeskCredentials): ComponentData {
    // ignoreUnknownKeys lets the key carry fields that ChannelKeyFields lacks.
    val fields = parseChannelKey(credentials, Json { ignoreUnknownKeys = true })
        ?: throw CredentialsError.Invalid

    // Only the scheme and authority of the URL from the key are kept.
    val url = Uri.parse(fields.settingsUrl)
    val host = url.encodedAuthority
    val scheme = url.scheme

    val endpoint = Uri.Builder()
        .scheme(scheme)
        .encodedAuthority(host)
        .build()
        .toString()

    return ComponentData(
        credentials = credentials,
        endpoint = endpoint,
        osVersion = Build.VERSION.RELEASE ?: "",
    )
}

// Decodes the Base64 key of the credentials as JSON; any failure gives null.
internal fun parseChannelKey(credentials: ZendeskCredentials, json: Json): ChannelKeyFields? =
    try {
        // This throw is caught below, so undecodable Base64 also yields null.
        val decoded = credentials.channelKey.decodeBase64()?.utf8() ?: throw CredentialsError.Invalid
        json.decodeFromString(ChannelKeyFields.serializer(), decoded)
    } catch (e: Throwable) {
        null
    }
