package drawerstatus;

/**
 * How a drawer operation ended, as the drivers report it to AutomaticDrawerPaymentStep.
 */
public enum DrawerOperationResult {
    OK,
    FAILURE,
    CANCELED,
    NOT_ENOUGH_CHANGE,
    OFF_LINE
}
