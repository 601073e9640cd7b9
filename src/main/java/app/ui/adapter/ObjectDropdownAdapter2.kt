/*
 * Shows CategoryLabel entries in a dropdown, labelling each item_dropdown row with the string form
 * of the entry's value.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.billing.CategoryLabel
import android.content.Context
import com.teamsystem.cassaessential.R

internal class ObjectDropdownAdapter2(
    context: Context,
    items: List<CategoryLabel>,
) : SelectableArrayAdapter<CategoryLabel>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    private val layoutResId = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // A null item or null value sets null text, which a TextView shows as empty.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.toString()
        return view
    }

    companion object
}
