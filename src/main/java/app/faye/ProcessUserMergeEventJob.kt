/*
 * Passes a user merge event unchanged to the client's async source as a UserMergeAction, which
 * does the handling.
 */
package app.faye

import conversation.model.UserMerge
import lorlavex.internal.ChatCommand.UserMergeAction

internal suspend fun processUserMergeEventJob(client: DefaultSunCoFayeClient,
                                              userMergeEvent: UserMerge){
    val result = UserMergeAction(userMergeEvent)
    client.asyncSource.fetch(result)
}
