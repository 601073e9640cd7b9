/*
 * Wraps an owner and an integer kind as a one-argument function. Kind 2 treats the owner as a
 * HomeItemsFragment and the argument as a HomeItemLayoutType, and uses them to configure the
 * fragment's item list.
 */
package app.ui

import app.billing.HomeItemLayoutType
import app.billing.ItemModel
import app.callbacks.configure
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment

class ActionHandler(val owner: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 2 throws IllegalArgumentException, and a wrong owner or argument
        // type throws ClassCastException at the casts.
        return when (kind) {
            2 -> {
                val fragment = owner as HomeItemsFragment
                val layoutType = p1 as HomeItemLayoutType
                fragment.binding.items.configure<ItemModel> { SwitchFunction1(0, fragment, layoutType).invoke(this) }
                // Unit is returned so the call still yields a value of type Any?.
                Unit
            }
            // The other kinds are kept out in ActionHandlerUncalledCases.kt.
            else -> throw IllegalArgumentException("no kind " + kind)
        }
    }
}
