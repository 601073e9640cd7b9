// Not built: cases of the R8 lambda group conversation.model.SerializerFactory2 that nothing constructs
// (constructed: 2 by app.serial.SerialBase, 4 by ConversationListScreenConfig, 5 by ImageLoaderHolder), text unchanged.
package conversation.model

import app.serial.EmptyResponseBody
import app.serial.RegisterResponseBody
import app.serial.SerialBase
import app.serial.SettingsResponseBody
import app.ui3.ImageLoaderHolder
import fs.AppConstants
import java.time.LocalDateTime
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Each index yields a different kind of value (a serializer, a time, a field value or Unit), so a
 * caller must cast the Any result to what its own index gives.
 */
internal class SerializerFactory2(private val index: Int) : () -> Any {
    /**
     * Nothing is cached: every invoke evaluates its case again, so index 0 builds a new serializer
     * each time.
     */
    override fun invoke(): Any = when(index){
        // The two arrays are paired by position, so reordering one without the other hands a
        // subclass another's serializer; the trailing empty array adds no class annotations.
        0 -> SealedClassSerializer(
            serialName = "zendesk.lorlavex.android.model.MessageStatus",
            baseClass = MessageContent::class,
            subclasses =
                arrayOf(
                    MessageContent.OtherContent::class,
                    MessageContent.TextContent::class,
                    MessageContent.LinkContent::class,
                    MessageContent.FileContent::class,
                    MessageContent.ImageContent::class,
                ),
            subclassSerializers =
                arrayOf(
                    MessageContent.OtherContent.serializer(),
                    MessageContent.TextContent.serializer(),
                    MessageContent.LinkContent.serializer(),
                    MessageContent.FileContent.serializer(),
                    MessageContent.ImageContent.serializer(),
                ),
            arrayOf()
        )
        // Read from the system clock in the default zone on each call, so two calls give different
        // times.
        1 -> LocalDateTime.now()
        3 -> tn.b0_2.a
        else -> {
            // Read only for its side effect of initializing AppConstants.
            AppConstants.value
            // Unit is the result for every index not matched above, including 2, 4 and 5.
            Unit
        }
    }
}
