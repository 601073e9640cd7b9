package config

import zendesk.android.ZendeskCredentials

/**
 * What the messaging components are built for: the integrator's credentials, the endpoint that
 * the channel key's settings URL names (scheme and authority only), and the OS version reported
 * in the user agent.
 */
data class ComponentData(
    val credentials: ZendeskCredentials,
    val endpoint: String,
    val osVersion: String,
)
