/*
 * Mutable pair of nullable proactive values, both null until ChannelEventCollector writes them.
 */
package app.conversation2

data class ProactiveParams(
    var proactiveNotificationId: Int? = null,
    var hasSendReferralInfo: Int? = null,
)
