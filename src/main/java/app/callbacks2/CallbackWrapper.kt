package app.callbacks2

/**
 * Callback adapter for several listener and function interfaces; [kind] selects the behaviour
 * and [target] is the captured object.
 */
class CallbackWrapper(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {

    // Accept's kind 2 (BillPaymentsReceiptFragment's receipt model) is the one kind a file constructs; the other
    // kinds and roles are kept out in CallbackWrapperUncalledCases.kt.
    override fun accept(argument: Any) {
        when (kind) {
            2 -> { (target as androidx.navigation.fragment.OneArgDispatcher).invoke(argument);  return }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
