package messaging.state;

/** Why a Bayeux client call or connection failed, as its listeners are told. */
public enum ErrorCode {
    CLIENT_NOT_CONNECTED_ERROR,
    CLIENT_TRANSPORT_ERROR,
    PROTOCOL_ERROR,
    UNKNOWN_ERROR
}
