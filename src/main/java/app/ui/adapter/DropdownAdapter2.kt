/*
 * ArrayAdapter for dropdowns that reuses convertView when possible, or inflates item_dropdown, and
 * shows each item's value string in the dropdownItem text view.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teamsystem.cassaessential.R

class DropdownAdapter2<T>(context: Context, items: List<T>) :
    SelectableArrayAdapter<T>(context, items, R.layout.item_dropdown) {

    val itemLayout = R.layout.item_dropdown

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val selectedItem = getItem(position)

        val view = convertView ?: LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)
        // A null item at this position leaves the text null.
        view.findViewById<TextView>(R.id.dropdownItem).text = selectedItem?.let { "${it.value}" }
        return view
    }

    companion object {
    }

}
