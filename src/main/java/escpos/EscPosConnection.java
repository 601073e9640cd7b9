package escpos;

/**
 * How an ESC/POS printer is attached: over the network (port 9100) or by USB.
 */
public enum EscPosConnection {
    TCP,
    USB
}
