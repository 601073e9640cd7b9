package i18n

import java.util.Locale

/**
 * The locale the app currently shows its texts in: the default locale, which follows the
 * language chosen for the app.
 */
object CurrentLocale {
    @JvmStatic
    val locale: Locale
        get() = Locale.getDefault()
}
