package sumup.reader;

/**
 * How the card reader is connected.
 */
public enum ConfigType {
    BLUETOOTH,
    USB
}
