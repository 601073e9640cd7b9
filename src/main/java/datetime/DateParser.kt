package datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * Times in the conversation payloads are seconds since the epoch, with a fraction for the
 * milliseconds; they are shown in the device's zone.
 */
object DateParser {

    /** A missing time stays missing. */
    @JvmStatic
    fun toLocalDateTime(epochSeconds: Double?): LocalDateTime? {
        if (epochSeconds == null) return null
        val instant = Instant.ofEpochMilli(Math.round(epochSeconds * 1000))
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
    }
}
