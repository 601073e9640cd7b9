package app.ui.adapter

import android.view.View
import app.payment2.PrinterSettings
import app.ui.binding.ProgressFormBinding

class ActionsViewHolder(val binding: ProgressFormBinding) :
    BindingViewHolder<PrinterSettings>(binding) {

    override fun accept(position: Int, item: PrinterSettings) {
        binding.statusText.text = item.address
        binding.loadingGroup.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        // Setting the listeners on every bind replaces any a recycled row kept from its previous
        // item.
        binding.retryButton.setOnClickListener { }
        binding.cancelButton.setOnClickListener { }
        binding.confirmButton.setOnClickListener { }
    }
}
