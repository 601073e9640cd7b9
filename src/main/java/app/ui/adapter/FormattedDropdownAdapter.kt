/*
 * Shows DiscountType entries in a dropdown, each item_dropdown row labelled with the symbol of the
 * entry's value.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import android.content.Context
import com.teamsystem.cassaessential.R

internal class FormattedDropdownAdapter(
    context: Context,
    items: List<DiscountType>,
) : SelectableArrayAdapter<DiscountType>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    private val layoutResId = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when one is given; otherwise it inflates a new one without
        // attaching it, because the parent list adds the returned view itself.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        view.findViewById<TextView>(R.id.dropdownItem).text =
            getItem(position)?.value?.symbol
        return view
    }

    companion object
}
