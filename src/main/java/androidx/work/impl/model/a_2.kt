package androidx.work.impl.model

/**
 * R8 lambda group of the app: kind [b] picks the body over the captured value [a]. Kind 1 runs a
 * plain function (ReconcileEventHandler's start-loading stage) and yields Unit.
 */
class a_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> Any? {

    constructor(action: () -> Unit) : this(action, 1)

    override fun invoke(p1: Any?): Any? =
            when (b) {
                1 -> {
                    (a as Function0<*>).invoke()
                    Unit
                }
                else -> throw IllegalArgumentException("no kind " + b)
            }
}
