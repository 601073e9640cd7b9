/*
 * Makes one delayed reconnect attempt after a client error. It gives up when the user has no
 * realtime settings, when a realtime connection is already in progress, or when
 * maxConnectionAttempts is used up.
 */
package app.faye

import app.lorlavex.ConnectionStatus
import kotlinx.coroutines.delay
import messaging.state.ErrorCode
import messaging.state.ConversationState

internal suspend fun clientErrorReconnectJob(
    clientError: ErrorCode,
    throwable: Throwable,
    client: DefaultSunCoFayeClient
) {
    val realtimeSettings = client.userActionHolder.dataSource.getUser().realtimeSettings ?: return
    if (client.connectionStatus.value == ConnectionStatus.CONNECTING_REALTIME ||
        client.reconnectAttempts >= realtimeSettings.maxConnectionAttempts) {
        return
    }

    // The wait uses the settings' own time unit, so a retryInterval of 5 in seconds waits 5000 ms.
    delay(realtimeSettings.timeUnit.toMillis(realtimeSettings.retryInterval))

    // The attempt is counted only after the wait, just before the send.
    client.reconnectAttempts++

    // Reconnect with a new handshake message built from the default builder
    val subscribe = ConversationState.Defaults.createDefaultBuilder()
    client.bayeuxClient.send(
        ConversationState(
            subscribe.participants,
            subscribe.first,
            subscribe.second
        )
    )
}
