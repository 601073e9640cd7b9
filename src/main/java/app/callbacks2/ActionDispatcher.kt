package app.callbacks2

// Shared callback object: [kind] selects what is done with [target].
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
  io.reactivex.rxjava3.functions.Consumer<Any> {
  // Accept's kind 0 (BaseDocumentNumberingDialog's numbering options) is the one kind a file constructs; the other
  // kinds and roles are kept out in ActionDispatcherUncalledCases.kt.
  override
  fun
  accept(t: Any) {
    when (kind) {
      0 -> (target as CallbackDispatcher).invoke(t)
      else -> throw IllegalArgumentException("no kind " + kind)
    }
  }
}
