/*
 * Builds string-to-string maps used as monitoring tags and labels, one from an optional Throwable
 * and one describing a mobile login step. Every key is always written, with absent inputs replaced
 * by "n/a" or the default locale's country.
 */
package com.fenvevo.base.analytics.monitoring

import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

open class PythiaLabelsAndTagsHelper @Inject constructor() {
    fun createErrorTags(errorDomain: Throwable? = null): Map<String, String> = HashMap<String, String>().apply {
        // Uses the class, not the message, so an IOException gives "class java.io.IOException".
        put("error_domain", errorDomain?.javaClass?.toString() ?: "n/a")
        // Reads the cause, so a Throwable without a cause records "n/a".
        put("error_reason", errorDomain?.cause?.toString() ?: "n/a")
    }

    fun createMobileLoginStepMetricLabels(
        isAutoLogin: Boolean,
        step: String,
        country: String?,
        isSuccess: Boolean,
        isNewAuthLogin: Boolean,
    ): Map<String, String> = HashMap<String, String>().apply {
        put("login_version", if (isNewAuthLogin) "app_auth" else "cube")
        put("failed_step", step)
        put("auto_login", if (isAutoLogin) "true" else "false")
        put("country_code", country ?: Locale.getDefault().country)
        put("success", if (isSuccess) "true" else "false")
    }
}
