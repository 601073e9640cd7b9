/*
 * Shows UserKey entries in a dropdown, labelling each item_dropdown row with the name of the
 * entry's value.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.teamsystem.cassaessential.R
import useractions.UserKey

internal class LabelDropdownAdapter(
    context: Context,
    items: List<UserKey>,
) : SelectableArrayAdapter<UserKey>(context, items, R.layout.item_dropdown) {

    @LayoutRes
    private val layoutResId = R.layout.item_dropdown

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is reused as it comes, so the dropdownItem lookup relies on every row having
        // been inflated from item_dropdown.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.name
        return view
    }

    companion object
}
