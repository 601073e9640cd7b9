package analytics.model

/** The analytics client id that every batch is sent under. */
internal data class AnalyticsSettings(val clientId: String)
