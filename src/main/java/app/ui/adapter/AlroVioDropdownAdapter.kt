package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.payment2.AlroVioItem
import com.teamsystem.cassaessential.R

/**
 * The dropdown adapter for the various Payment Device found.
 */
internal class AlroVioDropdownAdapter(
    context: Context,
    spinnerItems: List<AlroVioItem>
) : SelectableArrayAdapter<AlroVioItem>(context, spinnerItems, R.layout.item_dropdown) {

    @get:LayoutRes
    private val layoutResId = R.layout.item_dropdown

    /**
     * Retrieve the view to use for each item in the adapter.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is reused when offered; the text is rewritten each time so a recycled row
        // shows its current item.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        // A null item from an out-of-range position leaves the row blank.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.description
        return view
    }

    companion object
}
