package app.formatting

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

/**
 * A document's or a closure's date as the lists and dialogs show it: the date, then the time, in
 * the device's formats (the system defaults without a context).
 */
fun Date.asString(context: Context?): String =
    if (context == null) {
        java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).format(this)
    } else {
        DateFormat.getDateFormat(context).format(this) + " " + DateFormat.getTimeFormat(context).format(this)
    }
