/*
 * Feeds Category entries to a spinner through ArrayAdapter, showing each one's description in a
 * categories_spinner_item row.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Category

class CategorySpinnerAdapter(
    context: Context,
    resource: Int,
    categories: MutableList<Category>,
) :
    ArrayAdapter<Category>(
        context,
        resource,
        categories
    ) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused as is, and only a null one leads to inflating a new
        // row.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.categories_spinner_item, parent, false)
        val item: Category? = getItem(position)
        // A null item leaves the text null, which the TextView shows as empty.
        view.findViewById<TextView>(R.id.spinnerText).text = item?.description
        return view
    }

}
