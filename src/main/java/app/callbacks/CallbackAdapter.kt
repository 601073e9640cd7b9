package app.callbacks

// Callback implementation shared by several listeners; [kind] selects which one runs on [target].
class CallbackAdapter(val target: Any?, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>, io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>> {

    // Apply's kind 6 (BillPaymentsReceiptFragment's emit flow) is the one kind a file constructs; the other kinds, the
    // accept kinds and the library roles R8 merged into this class (commons-io, gson, country picker, search view, the
    // messaging SDK) are kept out in CallbackAdapterUncalledCases.kt.
    override fun accept(action: Any) {
        throw IllegalArgumentException("no kind " + kind)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        when (kind) {
            6 -> {
                return (target as FunctionAdapter).invoke(p1) as io.reactivex.rxjava3.core.ObservableSource<Any>
            }
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
