package androidx.navigation

import com.torvifen.cassanova.app.bl.billutils.entity.DepartmentSumpUp

import app.callbacks.IndexedValue

import sales.SalesType

// Runs one of several stateless lambda bodies, chosen by [a].
class z_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> NavOptionsBuilder.b(o as PopUpToBuilder)
            // True unless the index is 2 or the value is null.
            1 -> (o as IndexedValue).let { event -> event.index != 2 && event.value != null }
            2 -> {
                // Sets a, c and d to true and b to false on the passed object.
                val json = o as tn.g
                json.a = true
                json.c = true
                json.b = false
                json.d = true
                Unit
            }
            3 -> {
                (o as zg.i_2.b_2).c = zg.e.ALL
                Unit
            }
            // Indexes without a branch return Unit and leave the argument untouched.
            4 -> (o as DepartmentSumpUp).totalAmount
            5 -> (o as DepartmentSumpUp).department.salesType == SalesType.SERVICES
            else -> Unit
        }
    }
}
