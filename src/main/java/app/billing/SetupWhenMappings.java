/*
 * Builds two tables, filled once when the class initialises, that map an enum ordinal to a case
 * number from 1 to 4: one for SetupStep and one for ErrorKind. Constants not listed keep 0. Each
 * store sits in its own try, so a constant missing at run time (NoSuchFieldError) leaves only that
 * slot at 0.
 */
package app.billing;

public final class SetupWhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] stepMapping = new int[SetupStep.values().length];
        try {
            // Example: the slot at ACTIVATION's ordinal gets 1, so looking up that ordinal in the
            // step table yields 1.
            stepMapping[SetupStep.ACTIVATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stepMapping[SetupStep.SYNC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stepMapping[SetupStep.PRINTER_CONFIGURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stepMapping[SetupStep.PAYMENT_DEVICE_CONFIGURATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stepMapping;
        int[] errorMapping = new int[ErrorKind.values().length];
        try {
            errorMapping[ErrorKind.AUTHENTICATION_FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[ErrorKind.PRINTER_OPERATION_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[ErrorKind.SYNC_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorMapping[ErrorKind.UNKNOWN_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = errorMapping;
    }
}
