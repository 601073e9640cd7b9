package app.payment2

import android.content.Context
import com.teamsystem.cassaessential.R

/**
 * How a printer's departments and payments are set up: read from the printer with the company
 * info (AUTOMATIC), read from the printer without it (SEMI_AUTOMATIC), or mapped by hand (MANUAL).
 */
enum class PrinterConfigMode(private val labelId: Int) {
    AUTOMATIC(R.string.printer_config_automatic),
    SEMI_AUTOMATIC(R.string.printer_config_semi_automatic),
    MANUAL(R.string.printer_config_manual);

    fun getLabel(context: Context): String = context.getString(labelId)
}
