package conversation.model

/**
 * The kit's configuration as the REST data source reads it: the settings of the messaging app.
 */
data class LorlaVexConfig(val appSettings: AppSettings) {
    data class AppSettings(val appId: String)
}
