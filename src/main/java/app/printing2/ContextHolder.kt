package app.printing2

import com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrencySettingValue

/**
 * Print settings every driver shares: whether documents may be printed while the printer is
 * offline, whether zero-priced items are shown, the currency text put after amounts, and the
 * additional-currency setting (null when unset).
 */
class ContextHolder(
    val allowOffline: Boolean,
    val showZeroPriced: Boolean,
    val printerName: String,
    val additionalCurrencySetting: AdditionalCurrencySettingValue?
)
