/*
 * Typed keys for Intent extras; the string variant is a property delegate, so a property delegated
 * to it reads and writes the extra stored under its key.
 */
package messaging.handler

import android.content.Intent
import kotlin.reflect.KProperty

internal sealed class IntentExtra<T>(
    val key: String,
) {
    class BooleanIntentExtra(key: String) : IntentExtra<Boolean>(key)

    class StringIntentExtra(key: String) : IntentExtra<String>(key) {
        operator fun getValue(
            intent: Intent,
            property: KProperty<*>,
        ): String = intent.getStringExtra(key).orEmpty()

        operator fun setValue(
            intent: Intent,
            property: KProperty<*>,
            value: String,
        ) {
            intent.putExtra(key, value)
        }
    }
}
