/*
 * Two-step print-mode command where each step rewrites the mode and left-justify commands before
 * its own sequence, PARAM_D_SEQ1 for step 0 and PARAM_D_SEQ2 for step 1. Any other step number
 * throws code 2, and ensureReady keeps the base behaviour of failing with code 9.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeD extends PrinterCommand2 {
    public static final int[] PARAM_D_ID = { 0x239 };
    public static final int[] PARAM_D_SEQ1 = { 0x0A, 0x1B, 0x69 };
    public static final int[] PARAM_D_SEQ2 = { 0x0A, 0x1B, 0x6D };

    public PrintModeD(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_D_SEQ1));
        } else if (step == 1) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_D_SEQ2));
        } else throw new DeviceException(2L);
    }
}
