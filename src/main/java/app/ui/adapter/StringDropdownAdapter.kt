/*
 * Shows plain strings in a dropdown, one text row per entry.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teamsystem.cassaessential.R
import android.content.Context

class StringDropdownAdapter2(context: Context, items: List<String>) : SelectableArrayAdapter<String>(context, items, R.layout.item_dropdown) {
    val layoutRes = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when one is given and inflates item_dropdown otherwise.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val textView = view.findViewById<TextView>(R.id.dropdownItem)

        // A missing item or value shows an empty string.
        textView.text = getItem(position)?.value ?: ""

        return view
    }

    companion object
}
