package app.billing

/**
 * The steps of the activation wizard, in the order they run; each wizard Command names its own.
 */
enum class SetupStep {
    ACTIVATION,
    SYNC,
    PRINTER_CONFIGURATION,
    PAYMENT_DEVICE_CONFIGURATION,
}
