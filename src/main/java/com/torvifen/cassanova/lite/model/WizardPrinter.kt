package com.torvifen.cassanova.lite.model

import model.PrinterModel

/**
 * Sealed, so a when over the printer choice must handle None, Embedded and TSPrinter.
 */
sealed class WizardPrinter {
    data object None : WizardPrinter()
    data class Embedded(val model: PrinterModel) : WizardPrinter()
    data class TSPrinter(
        val model: PrinterModel,
        val ip: String,
        val username: String?,
        val password: String?
    ) : WizardPrinter()
}
