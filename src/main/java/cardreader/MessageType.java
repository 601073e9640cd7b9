package cardreader;

/**
 * Kinds of message sent to the card reader.
 */
public enum MessageType {
    Tip,
    LoadFile,
    ProcessMessage
}
