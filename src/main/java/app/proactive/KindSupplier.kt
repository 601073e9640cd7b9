/*
 * Returns a new random UUID string when kind is 0, and Unit for any other kind.
 */
package app.proactive

import java.util.UUID

class KindSupplier(
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                UUID.randomUUID().toString()
            }
            else -> {
                Unit
            }
        }
    }
}
