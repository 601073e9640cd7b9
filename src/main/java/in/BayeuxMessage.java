package in;

/**
 * A message handed to the Bayeux client's send: handshake, connect, subscribe, unsubscribe,
 * publish or disconnect (the classes in messaging.state extend it).
 */
public abstract class BayeuxMessage {
}
