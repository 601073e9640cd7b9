// Not built: cases of the R8 lambda group conversation.model.FieldSerializerProvider that nothing
// constructs (only case 5, ArticleViewerCallbacks.onDismiss, is constructed: it gives Unit), text unchanged.
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import app.analytics.AppConstants
import app.display.DisplayAction.AskForSignature
import conversation.model.Field.EmailField
import conversation.model.Field.SelectField
import conversation.model.Field.TextField
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Case-indexed like ModelSerializerProvider; unhandled cases yield Unit.
 */
internal class FieldSerializerProvider(val case: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (case) {
            // Field is polymorphic under a fixed serial name; subclass and serializer arrays are
            // paired by index.
            0 -> SealedClassSerializer("zendesk.lorlavex.android.model.Field",
                    Field::class,
                    arrayOf(EmailField::class, SelectField::class, TextField::class),
                    arrayOf(EmailField.serializer(), SelectField.serializer(),
                            TextField.serializer()),
                    emptyArray())
            1 -> Unit
            // AskForSignature is serialized as the SIGNATURE object, carrying no fields.
            2 -> ObjectSerializer("SIGNATURE", AskForSignature, emptyArray())
            3 -> {
                // touches AppConstants; the value itself is unused
                AppConstants.value
                Unit
            }
            4 -> Unit
            else -> Unit
        }
    }
}
