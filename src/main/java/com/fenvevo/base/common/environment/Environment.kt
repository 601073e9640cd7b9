/*
 * Groups one named set of service URLs and connection flags into a serializable value.
 */
package com.fenvevo.base.common.environment

import java.io.Serializable

/**
 * Generated equality compares every constructor value.
 */
data class Environment(
    val name: String,
    val apiUrl: String,
    val dashboardUrl: String,
    val cardHost: String,
    val isGrpcSecureConnection: Boolean,
    val apiGatewayUrl: String,
    val salesforceGatewayUrl: String,
    val paymentsRegistryUrl: String,
    val referralsUrl: String,
    val feesCalculatorUrl: String,
    val receiptsUrl: String,
    val autoReceiptsUrl: String,
    val marketplaceUrl: String,
    val supportApiUrl: String,
    val onlineStoreSsoApiUrl: String,
    val onlineStoreAdminApiUrl: String,
    val zReportsBffUrl: String,
    val payoutSettingsApiUrl: String,
    val otelCollectorUrl: String,
    val authUrl: String,
    val payPalUrl: String,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and a
     * copy starts with false again.
     */
    var isCustom: Boolean = false
}
