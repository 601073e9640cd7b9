/*
 * Returns the system clock's current local date and time on every call.
 */
package app.proactive

import java.time.LocalDateTime

class CurrentTimeSupplier : Function0<LocalDateTime> {
    override fun invoke(): LocalDateTime {
        return LocalDateTime.now()
    }
}
