package app.form.field

/**
 * Every selector that is constructed yields [Unit].
 */
public class SendMessageDtoSerializerProvider(public val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        // Case 0, which nothing constructs, is in SendMessageDtoSerializerProviderUncalledCases.kt.
        else -> Unit
    }
}
