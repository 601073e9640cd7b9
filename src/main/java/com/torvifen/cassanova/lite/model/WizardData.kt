/*
 * Immutable bundle of a token, company, license and sales point ids, and printer.
 */
package com.torvifen.cassanova.lite.model

data class WizardData(
    val token: String,
    val companyId: String,
    val idLicense: Long,
    val idSalesPoint: Long,
    val printer: WizardPrinter,
)
