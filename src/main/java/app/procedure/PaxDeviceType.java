package app.procedure;

/**
 * The PAX device a procedure is started for.
 */
public enum PaxDeviceType {
    PAX_PAY_DESK
}
