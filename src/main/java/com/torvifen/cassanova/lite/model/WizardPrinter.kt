/*
 * Closed set of printer choices: none, an embedded model, or a model reached by IP with optional
 * credentials; Gson builds them through WizardPrinterDeserializer.
 */
package com.torvifen.cassanova.lite.model

import model.PrinterModel
import app.payment2.WizardPrinterDeserializer
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(WizardPrinterDeserializer::class)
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
