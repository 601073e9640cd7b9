/*
 * Shows PrinterInfo entries in a dropdown, labelling each item_dropdown row with the value field
 * of the entry's value.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.billing.PrinterInfo
import com.teamsystem.cassaessential.R

internal class TitleDropdownAdapter(
    context: Context,
    items: List<PrinterInfo>,
) : SelectableArrayAdapter<PrinterInfo>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    private val layoutResId = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // Both lookups are null-safe, so a missing item or value leaves the row's text empty.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.value
        return view
    }

    companion object
}
