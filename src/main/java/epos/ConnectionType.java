package epos;

/**
 * How an Epson ePOS printer is reached: over the network or by Bluetooth.
 */
public enum ConnectionType {
    TCP,
    BLUETOOTH
}
