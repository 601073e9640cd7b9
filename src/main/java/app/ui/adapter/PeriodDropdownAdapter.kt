/*
 * Dropdown of reporting periods. On construction it builds one NamedOption per Period constant, in
 * declaration order, with a localized title, and getView writes that title into each item_dropdown
 * row.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.teamsystem.cassaessential.R
import android.content.Context

class PeriodDropdownAdapter(
    context: Context,
) : SelectableArrayAdapter<NamedOption>(context, context.buildOptions(), R.layout.item_dropdown) {

    @LayoutRes
    val layoutRes: Int = R.layout.item_dropdown

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        // A null item or value gives empty text.
        view.findViewById<TextView>(R.id.dropdownItem).text = getItem(position)?.value?.label
        return view
    }

    companion object {
        /**
         * Same as calling the constructor.
         */
        fun create(context: Context) = PeriodDropdownAdapter(context)

        fun Context.buildOptions(): List<NamedOption> {
            return Period.values().map {
                NamedOption(
                    it,
                    getString(
                        when (it) {
                            Period.TODAY -> R.string.common_period_today
                            Period.YESTERDAY -> R.string.common_period_yesterday
                            Period.THIS_WEEK -> R.string.common_period_this_week
                            Period.LAST_WEEK -> R.string.common_period_last_week
                            Period.THIS_MONTH -> R.string.common_period_this_month
                            Period.LAST_MONTH -> R.string.common_period_last_month
                            Period.THIS_YEAR -> R.string.common_period_this_year
                            Period.LAST_YEAR -> R.string.common_period_last_year
                            Period.ALL_TIME -> R.string.common_period_all_time
                        }
                    )
                )
            }
        }
    }
}
