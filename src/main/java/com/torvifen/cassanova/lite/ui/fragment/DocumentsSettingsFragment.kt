/*
 * Shows and edits the document printing settings kept by an activity-scoped view model, and saves
 * them. The view model's state does two jobs: its first value fills the form, and every value
 * decides whether the courtesy sentence can be edited. Printer choices and the VAT switch go to
 * the view model as they change. The courtesy text is only read when a save runs, either from the
 * save button or from loadTrigger. While a save runs, startLoading locks the form and stopLoading
 * unlocks it; both use the courtesy field's helper text to decide its state.
 */
package com.torvifen.cassanova.lite.ui.fragment

import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.viewmodel.DocumentsSettingsViewModel
import app.ui.BaseScreenFragment
import app.ui.DocumentsSettingsEditorActionListener
import com.torvifen.cassanova.lite.databinding.FragmentDocumentsSettingsBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import com.fenvevo.base.common.extensions.viewBinding
import rx.AppSchedulers
import app.billing.DocumentsSettings
import app.billing.PrinterInfo
import app.callbacks2.FragmentActions
import app.compose.ViewCallback
import app.callbacks.debounceClicksLong
import app.callbacks.observeSelection
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.callbacks.mergeSync

class DocumentsSettingsFragment : BaseScreenFragment() {

    /**
     * Scoped to the activity rather than this fragment, so the same instance is shared with other
     * fragments of that activity and outlives a recreated view. It is created on first use.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[DocumentsSettingsViewModel::class.java] }

    /**
     * Binds to the view returned by onCreateView, so it can only be used while that view exists.
     */
    val binding by viewBinding(FragmentDocumentsSettingsBinding::bind)

    // Merged with the save button clicks: each emission starts a save
    val loadTrigger = PublishSubject.create<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_first_level_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_documents_settings, container, false)
    }

    /**
     * Subscriptions are made here, so they are set up again each time the screen comes back to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        disposables.add(binding.documentsSettingsToolbarBack.debounceClicksLong()
                .subscribe({ activity?.onBackPressed() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))

        // Runs for every state value. The helper text it sets is the only record stopLoading has
        // of whether the courtesy field may be re-enabled.
        disposables.add(viewModel.state.subject.hide().subscribeOn(AppSchedulers.background()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ state ->
            binding.receiptCourtesyLayout.isEnabled = !state.enableInvoiceAsReceipt
            // Example: if invoice-as-receipt is switched on, the layout is disabled and shows the
            // notice. If it is switched off, the helper text is cleared and a later stopLoading
            // enables the field again.
            if (state.enableInvoiceAsReceipt) {
                binding.receiptCourtesyLayout.helperText = getString(R.string.settings_documents_courtesy_receipt_disabled)
            } else {
                binding.receiptCourtesyLayout.helperText = null
            }
        }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))

        disposables.add(binding.cancel.debounceClicksLong()
                .subscribe({ activity?.onBackPressed() }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))

        // The form shows the settings it opens with: the printers to choose from and the stored values.
        disposables.add(viewModel.state.subject.take(1)
                .map { DocumentsSettings(it.printers, it.receiptPrinter, it.invoicePrinter, it.printVatIntoReceipt, it.courtesySentence) }
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ ViewCallback(this, ViewCallback.CUSTOM_ID_DOCUMENTS_SETTINGS)(it) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING))

        // Each printer choice is sent to the view model right away. Only the courtesy text waits
        // for save.
        disposables.add(binding.receiptPrinter.observeSelection<PrinterInfo>()
                .subscribe({ viewModel.process(ChangeSettingField.ReceiptPrinter(it)) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
        disposables.add(binding.invoicePrinter.observeSelection<PrinterInfo>()
                .subscribe({ viewModel.process(ChangeSettingField.InvoicePrinter(it)) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
        // A plain listener, not a disposable. Setting it again on the next resume replaces the
        // previous one.
        binding.receiptVatSummary.setOnCheckedChangeListener { _, checked -> viewModel.process(ChangeSettingField.PrintVatIntoReceipt(checked)) }

        binding.receiptCourtesy.setOnEditorActionListener(DocumentsSettingsEditorActionListener(this))

        // The save work is deferred with fromCallable, so it only runs when subscribed. It runs on
        // the background scheduler, and its result comes back on the main thread. The courtesy
        // text is passed to save as a lambda.
        disposables.add(mergeSync(
                Observable.merge(binding.save.debounceClicksLong(), loadTrigger),
                Observable.fromCallable { viewModel.save { binding.receiptCourtesy.text.toString() } }
                        .subscribeOn(AppSchedulers.background())
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
                ::startLoading,
                ::stopLoading)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                // Leaves the screen only after the save has completed without errors; each error marks its field.
                .subscribe({ FragmentActions(this, 4)(it) }, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both color slots get the accent color. The indicator starts idle and disabled, so it
        // cannot be pulled and only appears while startLoading has it on.
        binding.loading.apply {
            setColorSchemeColors(resolveThemeColor(android.R.attr.colorAccent, this@DocumentsSettingsFragment.context),
                    resolveThemeColor(android.R.attr.colorAccent, this@DocumentsSettingsFragment.context))
            isRefreshing = false
            isEnabled = false
        }
    }

    /**
     * Disables every input and both buttons, so the values cannot change and the screen cannot be
     * left while a save is in progress.
     */
    private fun startLoading() {
        binding.receiptPrinter.isEnabled = false
        binding.receiptPrinterLayout.isEnabled = false
        binding.invoicePrinter.isEnabled = false
        binding.invoicePrinterLayout.isEnabled = false
        binding.receiptVatSummary.isEnabled = false
        binding.receiptCourtesyLayout.isEnabled = false
        binding.receiptCourtesy.isEnabled = false
        binding.save.isEnabled = false
        binding.cancel.isEnabled = false
        binding.loading.apply {
            isEnabled = true
            isRefreshing = true
        }
    }

    /**
     * Re-enables the controls that startLoading disabled. The courtesy field and its layout are
     * re-enabled only when no helper text is set, so the invoice-as-receipt lock survives a save.
     */
    private fun stopLoading() {
        binding.receiptPrinter.isEnabled = true
        binding.receiptPrinterLayout.isEnabled = true
        binding.invoicePrinter.isEnabled = true
        binding.invoicePrinterLayout.isEnabled = true
        binding.receiptVatSummary.isEnabled = true
        binding.receiptCourtesyLayout.isEnabled = binding.receiptCourtesyLayout.helperText == null
        binding.receiptCourtesy.isEnabled = binding.receiptCourtesyLayout.helperText == null
        binding.save.isEnabled = true
        binding.cancel.isEnabled = true
        binding.loading.apply {
            isEnabled = false
            isRefreshing = false
        }
    }

}
