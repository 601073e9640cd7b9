/*
 * Process-wide holder of a Resources and a Context, plus helpers for localized strings,
 * per-language string maps, payment visibility merging and decimal rounding. The string helpers
 * read the two lateinit fields, which must be assigned before use. getString and
 * getFormattedString return an empty string while resources is unset, but getStringForLocale reads
 * resources directly. Per-language maps are keyed by the codes from LanguageManager.
 * getStringForLocale resolves each code through a context configured for that locale, and falls
 * back to the current locale's string when that fails.
 */
package app.util5

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import i18n.CurrentLocale
import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilitySetting
import com.torvifen.cassanova.app.db.settings.entity.PaymentVisibilityValue
import com.torvifen.cassanova.app.db.settings.entity.impl.PaymentVisibilitySettingImpl
import com.torvifen.cassanova.app.db.settings.entity.impl.PaymentVisibilityValueImpl
import com.torvifen.cassanova.manager.LanguageManager
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Locale

/**
 * Helper class to access the resources.
 *
 */
object ResourceHelper {
    lateinit var resources: Resources
    lateinit var mContext: Context

    /**
     * A null organization returns the device setting itself. Otherwise each device entry keeps its
     * id, and its visibility is device AND organization when both are non-null, else whichever one
     * is non-null. Device true with organization false gives false; device null with organization
     * true gives true. A device entry with no matching organization entry keeps its own value.
     * Organization entries whose ids are absent from the device list are then appended with their
     * own visibility.
     */
    fun mergePaymentVisibilitySettings(
        device: PaymentVisibilitySettingImpl,
        organization: PaymentVisibilitySettingImpl?,
    ): PaymentVisibilitySetting {
        if (organization != null) {
            val mergedSettings: ArrayList<PaymentVisibilityValue> =
                device.payments?.map { deviceValue ->
                    PaymentVisibilityValueImpl(
                        deviceValue.id,
                        organization.payments
                            ?.find { it.id == deviceValue.id }?.isVisible?.let {
                                deviceValue.isVisible?.and(it) ?: it
                            } ?: deviceValue.isVisible,
                    )
                }?.let { ArrayList(it) } ?: ArrayList()

            // eventually merge entries not already existing
            organization.payments
                ?.forEach { organizationValue ->
                    if (mergedSettings.isEmpty() || !mergedSettings.any { it.id == organizationValue.id }) {
                        mergedSettings.add(
                            PaymentVisibilityValueImpl(
                                organizationValue.id,
                                organizationValue.isVisible,
                            ),
                        )
                    }
                }
            return PaymentVisibilitySettingImpl().apply { payments = mergedSettings }
        }
        return device
    }

    /**
     * HALF_UP rounding: 2.345 at scale 2 gives 2.35, and 2.344 gives 2.34.
     */
    @JvmStatic
    fun roundToScale(selectedDecimalPoints: Int, decimalValue: BigDecimal): BigDecimal =
        decimalValue.setScale(
            selectedDecimalPoints,
            RoundingMode.HALF_UP,
        )

    /**
     * A non-null originalAmount wins outright. Otherwise totalAmount times discount divided by 100
     * gives the amount: 25.00 with a discount of 10 gives 2.5, which becomes 2.50 at scale 2.
     * Missing inputs yield zero at scale 0, not rounded to decimalScale.
     */
    @JvmStatic
    fun computeRoundedAmount(
        totalAmount: BigDecimal?,
        originalAmount: BigDecimal?,
        discount: BigDecimal?,
        decimalScale: Int,
    ): BigDecimal {
        if (originalAmount != null) {
            return roundToScale(decimalScale, originalAmount)
        }
        if (discount != null && totalAmount != null) {
            val value = totalAmount.multiply(discount).divide(BigDecimal("100"), MathContext.DECIMAL128)
            return roundToScale(decimalScale, value)
        }
        return BigDecimal(0)
    }

    @JvmStatic
    fun getFormattedString(resId: Int, vararg args: Any): String {
        // Returns an empty string instead of throwing while resources has not been assigned.
        return if (::resources.isInitialized) {
            resources.getString(resId, *args)
        } else {
            ""
        }
    }

    @JvmStatic
    fun getString(resId: Int): String {
        return if (::resources.isInitialized) {
            resources.getString(resId)
        } else {
            ""
        }
    }

    /**
     * Builds one entry per language code, each resolved by getStringForLocale. Duplicate codes
     * collapse into one key.
     */
    @JvmStatic
    fun getStringsForAllLanguages(resId: Int): HashMap<String, String> {
        val languagesCodes = LanguageManager.getLanguageCodes()
        val hashMap = HashMap<String, String>()
        for (lang in languagesCodes) {
            hashMap[lang] = getStringForLocale(lang, resId)
        }
        return hashMap
    }

    @JvmStatic
    fun getFormattedStringsForAllLanguages(
        resId: Int,
        vararg args: Any,
    ): HashMap<String, String> {
        val languagesCodes = LanguageManager.getLanguageCodes()
        val hashMap = HashMap<String, String>()
        for (lang in languagesCodes) {
            hashMap[lang] = getStringForLocale(lang, resId, *args)
        }
        return hashMap
    }

    fun getStringForLocale(
        locale: String,
        resId: Int,
        vararg formatArgs: Any,
    ): String {
        // Copies the current configuration and changes only its locale, so the shared resources
        // stay untouched. This line throws if resources is unset.
        val config = Configuration(resources.configuration).apply {
            setLocale(Locale(locale))
        }
        // Any failure while creating the localized context or reading the string, including an
        // unset mContext, falls back to the string in the current locale.
        return runCatching {
            mContext.createConfigurationContext(config).resources.getString(resId, *formatArgs)
        }.getOrElse { getFormattedString(resId, *formatArgs) }
    }

    /**
     * Keys keep the order of the list, and a duplicate code keeps a single entry.
     */
    fun listToEmptyValueMap(list: ArrayList<String>): LinkedHashMap<String, String> {
        val defaultLanguages = LinkedHashMap<String, String>()
        for (lang in list) {
            defaultLanguages.put(lang, "")
        }
        return defaultLanguages
    }

    fun emptyLanguageMap(): LinkedHashMap<String, String> {
        val languageCodes = LanguageManager.getLanguageCodes()
        return listToEmptyValueMap(languageCodes)
    }

    /**
     * Appends a translation to each value of list, picked from translatedList in this order: the
     * same key, then the current locale's language, then the first key. With list {en: "Tip ", it:
     * "Mancia "}, translatedList {en: "10%"} and current language en, the values become "Tip 10%"
     * and "Mancia 10%". An empty translatedList leaves the values unchanged, and the result keeps
     * the key order of list.
     */
    fun mergeTranslations(
        list: Map<String, String>,
        translatedList: Map<String, String>,
    ): LinkedHashMap<String, String> {
        val result: LinkedHashMap<String, String> = list.mapValuesTo(LinkedHashMap()) { ntry ->
            val translation = when {
                translatedList.isEmpty() -> null
                translatedList.containsKey(ntry.key) -> translatedList[ntry.key]
                translatedList.containsKey(CurrentLocale.locale.language) ->
                    translatedList[CurrentLocale.locale.language]
                else -> translatedList[translatedList.keys.first()]
            }
            ntry.value + (translation ?: "")
        }

        return result
    }

    /**
     * Each value becomes itself followed by toAppend applied to it, so "a" with a toAppend
     * returning "!" gives "a!". Key order follows the iteration order of the source HashMap.
     */
    fun appendToValues(
        map: HashMap<String, String>,
        toAppend: (s: String) -> String,
    ): LinkedHashMap<String, String> {
        return map.mapValuesTo(LinkedHashMap()) {
            it.value + toAppend(
                it.value,
            )
        }
    }
}
