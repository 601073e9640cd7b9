package androidx.navigation.internal

/* Two string-bound lambdas merged into one class, selected by id. */
class TextLambda(@JvmField val text: String, @JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Any id other than 0 slices the text by the given range, and an out-of-bounds range throws.
     */
    override fun invoke(o: Any?): Any? = when (id) {
        0 -> NavControllerImpl.a(text, o as String)
        else -> text.substring(o as IntRange)
    }
}
