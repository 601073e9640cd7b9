package app.lorlavex

/**
 * The store's connection state: offline, online over HTTP, and the realtime link being opened or open.
 */
enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTED,
    CONNECTING_REALTIME,
    CONNECTED_REALTIME
}
