@file:JvmName("ConverterFactoryKt")

package app.serialization

import app.serialization.BodyFormat.JsonBodyFormat
import kotlinx.serialization.json.Json
import okhttp3.MediaType

/**
 * Returns a Retrofit [retrofit2.Converter.Factory] for this [Json] format.
 */
fun Json.asConverterFactory(contentType: MediaType) = SerializationConverterFactory(contentType, JsonBodyFormat(this))
