/*
 * Sets up BillingUtils' shared number formats and its default document numbering at start-up.
 * Quantity and price formats use optional fraction digits. The amount format always shows as many
 * fraction digits as the current currency has. All three use '.' as the decimal separator.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import app.bill.totals.BillingUtils
import com.torvifen.cassanova.bl.documents.entity.impl.DocumentNumberingImpl
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.CurrencyManager
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import javax.inject.Inject
import app.pos.resources.StringResources

class UtilsInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        // The currency is read through CurrencyManager.getInstance(), so the currency manager has
        // to be set up first. getCurrency() (not the public field) falls back to EUR before any
        // activation.
        BillingUtils.decimalPlaces = CurrencyManager.getInstance().getCurrency().numberOfDecimals
        // The pattern is "#." plus one '#' for each DECIMAL_PRECISION_QUANTITY; with 3 it becomes
        // "#.###", so 2.5 prints as 2.5 and 2.0 prints as 2.
        var numberPattern = "#."
        for (i in 0 until BillingUtils.DECIMAL_PRECISION_QUANTITY) {
            numberPattern += "#"
        }
        val symbols = DecimalFormatSymbols(Locale.ENGLISH)
        symbols.decimalSeparator = '.'
        BillingUtils.quantityFormat = DecimalFormat(numberPattern, symbols)
        // The price pattern always has two optional digits, "#.##", so 1.5 prints as 1.5.
        numberPattern = "#."
        for (i in 0 until 2) {
            numberPattern += "#"
        }
        BillingUtils.priceFormat = DecimalFormat(numberPattern, symbols)
        // The pattern is "0." plus one '0' for each currency decimal; with 2 it becomes "0.00", so
        // 1.5 prints as 1.50.
        numberPattern = "0."
        for (i in 0 until BillingUtils.decimalPlaces) {
            numberPattern += "0"
        }
        BillingUtils.amountFormat = DecimalFormat(numberPattern, symbols)
        BillingUtils.amountFormat.minimumFractionDigits = BillingUtils.decimalPlaces
        // With grouping off, large amounts print with no separators, for example 1234.50.
        BillingUtils.amountFormat.isGroupingUsed = false
        val documentNumberingEmpty = DocumentNumberingImpl()
        documentNumberingEmpty.id = "documentNumberingEmpty"
        // currentNumbering starts as a new numbering with id "documentNumberingNew" and a prefix
        // taken from string resources.
        BillingUtils.currentNumbering = DocumentNumberingImpl()
        BillingUtils.currentNumbering.id = "documentNumberingNew"
        BillingUtils.currentNumbering.prefix =
            app.getString(StringResources.dialog_select_suffix_prefix_new_numbering)
    }
}
