package guide.model

/**
 * A help-center locale as it stands in an article's address, e.g. "en-us".
 */
data class Locale(val value: String) {
    companion object {
        fun asLocale(value: String): Locale = Locale(value)
    }
}
