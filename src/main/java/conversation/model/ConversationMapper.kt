/*
 * Turns form data from the server into a ResponseBody for a conversation. It copies the form's
 * ids, maps its sections and builds the realtime and typing settings. toConversationWithAuth
 * chooses the authentication from the form's own token and then delegates to toConversation, the
 * only place where the body is assembled.
 */
package conversation.model

import app.form.field.FormData
import mapping.toSection

public object ConversationMapper {
    public fun toConversation(formData: FormData, appId: String, authenticationType: Authentication): ResponseBody {
        val settings = formData.settings
        val info = formData.info
        val conversationId = info.id
        val orbId = info.id
        val dataId = info.dataId
        val dataComponentId = info.dataComponentId
        val dataSubId = info.dataSubId
        val dataAuth = info.dataAuth
        val dataPage = info.dataPage
        val coeBaseUrl = info.coeBaseUrl

        // Each section is mapped with the form's info id as its owner and with the metadata shared
        // by the whole form.
        val sections = formData.sections.map { it.toSection(orbId, formData.metadata) }

        val authorSettings = settings.author
        val realtimeSettings = RealtimeSettings(
            authorSettings.enabled,
            authorSettings.baseUrl,
            authorSettings.retryInterval,
            authorSettings.maxConnectionAttempts,
            authorSettings.connectionDelay,
            appId = appId,
            userId = orbId
        )

        val typingSettings = TypingSettings(settings.typing.enabled)
        // Only the matching Authentication subtype fills its field: Jwt sets userJwt, SessionToken
        // sets authorizationToken, and any other case leaves both null.
        val userJwt = (authenticationType as? Authentication.Jwt)?.jwt
        val authorizationToken = (authenticationType as? Authentication.SessionToken)?.sessionToken
        val flagEnabled = formData.flags.enabled

        return ResponseBody(
            conversationId,
            dataId,
            dataComponentId,
            dataSubId,
            dataAuth,
            dataPage,
            coeBaseUrl,
            sections,
            realtimeSettings,
            typingSettings,
            authorizationToken,
            userJwt,
            flagEnabled
        )
    }

    public fun toConversationWithAuth(formData: FormData, appId: String): ResponseBody {
        val authorizationToken = formData.authorizationToken
        // A non-null token becomes a SessionToken bound to the form's info id. Without one the
        // body carries neither a jwt nor a session token, and this path never produces Jwt.
        val jwt =
            if (authorizationToken != null) {
                Authentication.SessionToken(formData.info.id, authorizationToken)
            } else {
                Authentication.Unauthenticated
            }
        return toConversation(formData, appId, jwt)
    }
}
