package androidx.activity.result

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * R8 lambda group of the app: RxJava callbacks over one captured value [a]; kind [b] picks the
 * body. Kinds 2, 9 and 24 pass the value to the captured function; kind 4 ends a department's
 * deletion (DeleteDepartmentDialog) by going back from the deleted department, as the bill's
 * deletion does.
 */
class RxActionAdapter(@JvmField val a: Any?, @JvmField val b: Int) : Function<Any, Any>, Consumer<Any>, Action {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any = (a as (Any?) -> Any?).invoke(t) as Any

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        (a as (Any?) -> Any?).invoke(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (b) {
            4 -> NavHostFragment.findNavController(a as Fragment).popBackStack()
            else -> (a as () -> Any?).invoke()
        }
    }
}
