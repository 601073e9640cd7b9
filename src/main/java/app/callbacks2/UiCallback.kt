/*
 * Handles two UI callbacks picked by kind. Kind 0 builds a dropdown adapter of mode labels and
 * binds it to the AutoCompleteTextView found under a root view. Any other kind shows the home
 * items popup below an anchor layout when the argument is true. target and extra are cast
 * differently in each branch, so passing the wrong pair throws ClassCastException.
 */
package app.callbacks2

import app.callbacks.bindAdapter
import app.ui.adapter.DropdownAdapter
import app.ui.adapter.ModeLabel
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment

/**
 * Single-argument UI callback whose behaviour is selected by [kind].
 */
class UiCallback(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val root = target as View
                val fragment: Fragment = extra as ValueInputFragment
                val options = argument as List<*>
                val view = root.findViewById<AutoCompleteTextView>(R.id.dropdownOptions)
                val context: Context? = fragment.requireContext()
                @Suppress("UNCHECKED_CAST")
                val adapter = if (context == null) null else DropdownAdapter(context, options as List<ModeLabel>)
                view.bindAdapter(adapter)
                return Unit
            }
            else -> {
                val fragment = target as HomeItemsFragment
                val anchor = extra as LinearLayout
                // A null or false argument leaves the popup as it is, because this branch only
                // shows it and never dismisses it.
                val visible = argument as Boolean?
                if (visible == true) {
                    fragment.popupWindow.showAsDropDown(anchor)
                }
                return Unit
            }
        }
    }
}
