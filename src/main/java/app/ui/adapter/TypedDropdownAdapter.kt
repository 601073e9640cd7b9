/*
 * Dropdown adapter that writes each TypedLabel's label into an item_dropdown row, inflating a new
 * view only when no recycled convertView is passed.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.teamsystem.cassaessential.R
import android.content.Context

class TypedDropdownAdapter(
    context: Context,
    items: List<TypedLabel>,
) : SelectableArrayAdapter<TypedLabel>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    val layoutRes: Int = R.layout.item_dropdown

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // A missing item or value leaves the text empty.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.label
        return view
    }

    companion object
}
