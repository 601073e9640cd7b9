/*
 * Shows tax natures in a dropdown by their description, one text row per entry.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.TaxNature
import android.content.Context

class TaxNatureDropdownAdapter2(context: Context, items: List<TaxNature>) : SelectableArrayAdapter<TaxNature>(context, items, R.layout.item_dropdown) {
    val layoutRes = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row when given and inflates item_dropdown otherwise.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val textView = view.findViewById<TextView>(R.id.dropdownItem)

        // When the item, its value or its description is null, the text is set to null and the row
        // appears empty.
        textView.text = getItem(position)?.value?.description

        return view
    }

    companion object
}
