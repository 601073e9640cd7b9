/*
 * Returns a value for the case fixed at construction when invoked; the when has only an else
 * branch, so every case yields Unit.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package conversation.model

import kotlinx.serialization.InternalSerializationApi

internal class FieldSerializerProvider(val case: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (case) {
            // Cases 0-4, which nothing constructs, are in FieldSerializerProviderUncalledCases.kt.
            else -> Unit
        }
    }
}
