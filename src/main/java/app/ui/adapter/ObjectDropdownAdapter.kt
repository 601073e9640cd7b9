/*
 * Dropdown adapter for TaxLabel entries that renders each entry's value through toString into the
 * item_dropdown row, reusing convertView when given.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.billing.TaxLabel
import com.teamsystem.cassaessential.R
import android.content.Context

class ObjectDropdownAdapter(
    context: Context,
    items: List<TaxLabel>,
) : SelectableArrayAdapter<TaxLabel>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    val layoutRes: Int = R.layout.item_dropdown

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // Unlike the other dropdown adapters, the text comes from toString of the value rather
        // than a label field. A null item or value leaves the text empty.
        view.findViewById<TextView>(R.id.dropdownItem).text =
            getItem(position)?.value?.toString()
        return view
    }

    companion object
}
