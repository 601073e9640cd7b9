package com.torvifen.cassanova.lite.ui.fragment

import app.billing.PrinterInfo

/** One edit of the documents settings form, applied by DocumentsSettingsViewModel.process. */
sealed class ChangeSettingField {
    class ReceiptPrinter(val printer: PrinterInfo?) : ChangeSettingField()
    class InvoicePrinter(val printer: PrinterInfo?) : ChangeSettingField()
    class PrintVatIntoReceipt(val enabled: Boolean) : ChangeSettingField()
}
