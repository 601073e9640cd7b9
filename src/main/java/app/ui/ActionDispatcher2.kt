package app.ui

import app.billing.CategoryLabel
import com.torvifen.cassanova.bl.items.entity.Item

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

        else -> throw IllegalArgumentException("no case " + kind)

    }
}
