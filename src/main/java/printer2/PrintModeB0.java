/*
 * Two-step print-mode command in which step 0 ends with PARAM_B0_SEQ1 and step 1 with
 * PARAM_B0_SEQ2, any other step failing with code 2. Each step writes the mode and left-justify
 * commands itself, so step 1 does not depend on step 0 having run first.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeB0 extends PrinterCommand2 {
    public static final int[] PARAM_B0_ID = { 173 };
    public static final int[] PARAM_B0_SEQ1 = { 0x1C, 0xC0, 0x34 };
    public static final int[] PARAM_B0_SEQ2 = { 0x1B, 0x6D };

    public PrintModeB0(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_B0_SEQ1));
        } else if (step == 1) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_B0_SEQ2));
        } else throw new DeviceException(2L);
    }
}
