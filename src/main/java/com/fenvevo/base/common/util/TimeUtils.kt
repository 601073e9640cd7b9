package com.fenvevo.base.common.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {
    /**
     * The date as an ISO 8601 date and time in GMT, e.g. 2024-03-01T09:30:00.000Z; null gives null.
     */
    @JvmStatic
    fun getGMTDateAndTime(date: Date?): String? = date?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(it)
    }
}
