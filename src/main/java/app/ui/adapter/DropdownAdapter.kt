/*
 * Shows ModeLabel entries in a dropdown, using one item_dropdown row per entry with the entry's
 * label as its text.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teamsystem.cassaessential.R

class DropdownAdapter(context: android.content.Context, items: List<ModeLabel>) :
    SelectableArrayAdapter<ModeLabel>(context, items, R.layout.item_dropdown) {

    private val layoutRes = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView

        // A recycled row is reused as it is and only its text is replaced; a null item or value
        // leaves the text empty.
        if (view == null) {
            view = LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
        }

        view!!.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.label
        return view
    }

    companion object
}
