package com.torvifen.cassanova.lite.viewmodel

import android.app.Application
import app.billing.BaseViewModel
import app.billing.TaxValidationError
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.items.entity.TaxNature
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.storage.StorageHandle
import java.math.BigDecimal
import javax.inject.Inject
import useractions.UserActionHolder

class TaxViewModel @Inject constructor(
    val storageHandle: StorageHandle,
    application: Application
): BaseViewModel(application) {

    /**
     * A new holder is created for each instance, so it is never shared between view models.
     */
    val taxHelper = UserActionHolder()

    /** The natures the nature field offers (a zero-rate tax needs one). */
    val natures = ReactiveQuery { TaxNature.entries.toList() }

    /** Whether the description field has the focus (the screen reports it). */
    var descriptionHasFocus: Boolean = false
        private set

    init {
        natures.subject.onNext(TaxNature.entries.toList())
    }

    /** The tax being edited: the one handed to the screen, or a new one. Set once per view model. */
    fun edit(tax: Tax?) {
        if (!taxHelper.subject.hasValue()) taxHelper.subject.onNext(tax ?: TaxImpl())
    }

    val tax: Tax get() = taxHelper.subject.value as Tax? ?: TaxImpl().also { taxHelper.subject.onNext(it) }

    /** The rate as typed ("22" or "22,5"); text that is not a number leaves no rate. */
    fun setValue(value: String) {
        tax.setRate(value.replace(',', '.').toBigDecimalOrNull())
    }

    fun setDescription(description: String) {
        tax.setDescription(description.ifEmpty { null })
    }

    /** A picked nature is stored by its code (Tax.nature). */
    fun setNature(nature: Any?) {
        tax.setNature((nature as? TaxNature)?.code ?: nature?.toString())
    }

    fun setNoFiscalPrint(noFiscalPrint: Boolean) {
        tax.setNoFiscalPrint(noFiscalPrint)
    }

    fun setNoFiscalPrintMixed(noFiscalPrintMixed: Boolean) {
        tax.setNoFiscalPrintOnMixedReceipt(noFiscalPrintMixed)
    }

    fun setDescriptionFocused(hasFocus: Boolean) {
        descriptionHasFocus = hasFocus
    }

    fun setVentilazione(ventilazione: Boolean) {
        tax.setVentilazione(ventilazione)
    }

    fun setAteco(code: Any?) {
        tax.setAtecoCode(code?.toString())
    }

    /** Typed text: the list filters itself on it, and the tax takes it as its code (empty: none). */
    fun filterAteco(text: String) {
        tax.setAtecoCode(text.trim().ifEmpty { null })
    }

    /**
     * Checks the form and stores the tax when nothing is missing; the problems found, empty when
     * the tax was saved.
     */
    fun save(): List<TaxValidationError> {
        val tax = tax
        val errors = ArrayList<TaxValidationError>()
        val rate = tax.rate
        if (rate == null) errors.add(TaxValidationError.MISSING_VALUE)
        if (tax.description.isNullOrEmpty()) errors.add(TaxValidationError.MISSING_DESCRIPTION)
        // Only a zero rate needs the nature that says why no VAT is charged.
        if (rate != null && rate.compareTo(BigDecimal.ZERO) == 0 && tax.nature == null)
            errors.add(TaxValidationError.MISSING_NATURE)
        if (rate != null && rate.compareTo(BigDecimal.ZERO) != 0 && tax.nature != null)
            errors.add(TaxValidationError.NOT_NECESSARY_NATURE)
        if (tax.ventilazione == true && tax.atecoCode == null)
            errors.add(TaxValidationError.MISSING_ATECO_CODE)
        // A saved tax is live, as the department and customer saves mark theirs.
        if (errors.isEmpty()) storageHandle.saveTax(tax.apply { setLive(true) })
        return errors
    }
}
