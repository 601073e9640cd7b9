package androidx.navigation

/**
 * R8 lambda group of the app: kind [a] picks the body. Kind 2 (ReconcileFlowMapper) passes the
 * run's result on unchanged.
 */
class c(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
            when (a) {
                2 -> p1
                else -> throw IllegalArgumentException("no kind " + a)
            }
}
