package app.settings

/**
 * The messaging channel this app talks to: the app id on the messaging backend and the id of
 * this app's integration there (sent with every client record).
 */
data class LorlaVexSettings(
    val appId: String,
    val integrationId: String,
)
