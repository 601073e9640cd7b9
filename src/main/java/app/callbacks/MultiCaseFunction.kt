package app.callbacks

class MultiCaseFunction(val caseIndex: Int): Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {

            // Kind 8 (ArticleHeaderState's onUrlClick) is the one kind a file constructs; kinds 0-7 are kept out in
            // MultiCaseFunctionUncalledCases.kt.
            else -> {
                value as String?
                return false
            }
        }
    }
}
