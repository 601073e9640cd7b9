package app.ui

/**
 * Each kind casts p1 to a fixed type; any other input type throws ClassCastException.
 * Only the error case is built (PrinterReadinessCheck's ResultMapper(9)); kinds 0 to 8, which no
 * file constructs, are in ResultMapperUncalledCases.kt, kept out of the build.
 */
class ResultMapper(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            else -> {
                // Every unknown kind, negative ones included, expects a Throwable; it is printed
                // and swallowed.
                val error = p1 as Throwable
                error.printStackTrace()
                Unit
            }
        }
    }
}
