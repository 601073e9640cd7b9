/*
 * Binds a PrinterSettings row: the address goes in statusText, and when departments are present
 * they fill a filter dropdown whose chosen entry's device goes to the row's AlroVioStep connector.
 * With no departments, the dropdown's listener and adapter are cleared so a recycled row keeps
 * neither.
 */
package app.ui.adapter

import android.view.View
import android.widget.AutoCompleteTextView
import app.callbacks.AutoCompleteItemClickListener
import app.callbacks.bindAdapter
import app.payment2.PrinterSettings
import app.payment2.AlroVioItem
import app.procedure.AlroVioStep
import app.ui.binding.AutocompleteFormBinding

class AutoCompleteViewHolder(val binding: AutocompleteFormBinding) : BindingViewHolder<PrinterSettings>(binding) {

    override fun accept(position: Int, item: PrinterSettings) {
        val statusText = binding.statusText
        val dropdown: AutoCompleteTextView = binding.filterDropdown

        statusText.text = item.address
        val departments = item.departments
        if (departments != null) {
            binding.loadingGroup.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            dropdown.bindAdapter(itemView.context?.let { context -> AlroVioDropdownAdapter(context, departments) })

            // The selection must be an AlroVioItem or the cast throws. A connector that is not an
            // AlroVioStep makes the click do nothing.
            dropdown.setOnItemClickListener(
                AutoCompleteItemClickListener(dropdown) { selected ->
                    // The payment step waits for this choice when several devices take its payment.
                    (item.connector as? AlroVioStep)?.let { step -> step.onPaymentDone(step.payment, (selected as AlroVioItem).device) }
                }
            )
            binding.retryButton.setOnClickListener { }
        } else {
            dropdown.setOnItemClickListener(null)
            // The typed null fixes setAdapter's generic type.
            dropdown.setAdapter(null as AlroVioDropdownAdapter?)
        }
    }
}
