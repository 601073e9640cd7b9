/*
 * Dropdown adapter that shows each SalesTypeLabel's label in the item_dropdown layout, reusing a
 * recycled row view when the list supplies one.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.billing.SalesTypeLabel
import com.teamsystem.cassaessential.R
import android.content.Context

class ItemDropdownAdapter(
    context: Context,
    items: List<SalesTypeLabel>,
) : SelectableArrayAdapter<SalesTypeLabel>(context, items, R.layout.item_dropdown) {

    /**
     * Same layout as the one passed to the superclass.
     */
    @LayoutRes
    val layoutRes: Int = R.layout.item_dropdown

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // A missing item or value sets null, which shows as empty text.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.label
        return view
    }

    companion object
}
