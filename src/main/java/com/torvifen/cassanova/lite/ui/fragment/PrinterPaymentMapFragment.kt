/*
 * Shows a printer's payment mapping as an editable list and saves it back to the shared
 * PrinterViewModel. Mappings arrive from observePrinters in onViewCreated and updatePrinters
 * copies them into paymentMaps, the working list. Each row edit goes through updatePaymentMap,
 * which rebuilds that list and resubmits it to the RecyclerView. Click handlers are subscribed in
 * onResume, and Save hands paymentMaps to updatePrinterMap before navigating up.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentPrinterMappingBinding
import com.torvifen.cassanova.lite.viewmodel.PrinterViewModel
import com.fenvevo.base.common.extensions.viewBinding
import app.payment2.PaymentMap
import rx.AppSchedulers
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import app.callbacks.submitItems
import app.ui.adapter.PaymentMapDiffAdapter
import androidx.recyclerview.widget.LinearLayoutManager

class PrinterPaymentMapFragment : BaseScreenFragment() {

    /**
     * Scoped to the printerNavigation graph, so every destination in that graph gets the same
     * PrinterViewModel instance.
     */
    private val viewModel: PrinterViewModel by hiltNavGraphViewModels(R.id.printerNavigation)
    /**
     * Holds the rows being edited; its contents are replaced wholesale on each update rather than
     * mutated in place.
     */
    val paymentMaps = ArrayList<PaymentMap>()
    private val b by viewBinding(FragmentPrinterMappingBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_third_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_third_level_return_shared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_printer_mapping, container, false)

    override fun onResume() {
        super.onResume()

        disposables.add(
            b.toolbarBack
                .debounceClicksLong()
                .subscribe { findNavController().navigateUp() }
        )

        // Like the back arrow, this leaves without calling updatePrinterMap, so unsaved edits are
        // dropped.
        disposables.add(
            b.actionButton
                .debounceClicksLong()
                .subscribe { findNavController().navigateUp() }
        )

        // The map step passes the paymentMaps instance itself, not a copy, so the view model
        // receives the live working list.
        disposables.add(
            b.toolbarSave
                .debounceClicksLong()
                .observeOn(AppSchedulers.io())
                .map { paymentMaps }
                .observeOn(AppSchedulers.main())
                .subscribe {
                    viewModel.updatePrinterMap(it)
                    findNavController().navigateUp()
                }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        b.mappingList.configure<PaymentMap> {
            dataSource = PaymentMapDiffAdapter(::updatePaymentMap); layoutManager = LinearLayoutManager(context)
        }

        b.headerTitle.setText(R.string.printer_payment_type)
        b.toolbarTitle.setText(R.string.printer_payments_map)

        disposables.add(
            viewModel.observePrinters()
                .observeOn(AppSchedulers.main())
                .subscribe { it?.run { updatePrinters(paymentMapping) } }
        )
    }

    private fun updatePaymentMap(current: PaymentMap?, printer: String?) {
        // A callback without a row changes nothing.
        current ?: return

        // Example: rows {id 1, "A"} and {id 2, "B"} with current id 2 and printer "C" become {1,
        // "A"} and {2, "C"}. A null printer clears that row's value.
        val updated = paymentMaps.map {
            it.copy(value = if (current.id == it.id) printer else it.value)
        }
        paymentMaps.clear()
        paymentMaps.addAll(updated)

        b.mappingList.submitItems(paymentMaps)
    }

    /** The printer's payment mapping becomes the working copy the rows edit. */
    private fun updatePrinters(items: List<PaymentMap>) {
        paymentMaps.clear()
        paymentMaps.addAll(items)
        b.mappingList.submitItems(paymentMaps)
    }
}
