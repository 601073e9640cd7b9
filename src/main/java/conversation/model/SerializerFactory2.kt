@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import app.serial.EmptyResponseBody
import app.serial.RegisterResponseBody
import app.serial.SerialBase
import app.serial.SettingsResponseBody
import app.ui3.ImageLoaderHolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import okhttp3.OkHttpClient

/**
 * The result type depends only on index, and any index other than 2, 4 and 5 falls to the else branch.
 */
internal class SerializerFactory2(private val index: Int) : () -> Any {
    override fun invoke(): Any = when(index){
        // Cases 0, 1 and 3, which nothing constructs, are in SerializerFactory2UncalledCases.kt.
        // EmptyResponseBody is an object, so it takes an ObjectSerializer with no annotations.
        2 -> SealedClassSerializer(
            serialName = "com.torvifen.kmp.customerdisplay.entity.network.ResponseBody",
            baseClass = SerialBase::class,
            subclasses = arrayOf(
                EmptyResponseBody::class,
                RegisterResponseBody::class,
                SettingsResponseBody::class
            ),
            subclassSerializers = arrayOf(
                ObjectSerializer(
                    serialName = "com.torvifen.kmp.customerdisplay.entity.network.EmptyResponseBody",
                    EmptyResponseBody, emptyArray()
                ),
                RegisterResponseBody.serializer(),
                SettingsResponseBody.serializer(),
            ),
            arrayOf()
        )
        4 -> Unit
        5 -> OkHttpClient.Builder().run {
            // The interceptor is added before the client is built.
            addInterceptor(ImageLoaderHolder.AcceptHeaderInterceptor())
            build()
        }

        else -> Unit
    }
}
