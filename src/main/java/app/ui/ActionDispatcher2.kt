package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.CategoryLabel
import app.callbacks.RecyclerPagingState
import app.items.mapper.SwitchingSupplier
import app.ui.adapter.DepartmentItemDelegate
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment

/**
 * Each kind picks one branch, and both target and p are cast to the types that branch expects. A
 * mismatched pair throws ClassCastException instead of being ignored.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
class ActionDispatcher2(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        5 -> with(target as Item) {
            p as CategoryLabel
            p.category.id == category.id
        }

        4 -> with(target as HomeDepartmentsFragment) {
            p as RecyclerPagingState<Department>
            // Every call replaces both the data source and the layout manager. The department row
            // is horizontal; its tiles share the row's width (SwitchingSupplier case 1).
            p.dataSource = DepartmentItemDelegate(::onDepDispatcher, SwitchingSupplier(this, 1) as () -> Int)
            p.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        else -> throw IllegalArgumentException("no case " + kind)

    }
}
