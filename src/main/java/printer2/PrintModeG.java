/*
 * Print-mode command with only step 0, which writes the mode and left-justify commands and then
 * PARAM_G_SEQ1; every other step, step 1 included, fails with code 2 rather than 9.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeG extends PrinterCommand2 {
    public static final int[] PARAM_G_ID = { 0x237 };
    public static final int[] PARAM_G_SEQ1 = { 0x1B, 0x69 };

    public PrintModeG(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_G_SEQ1));
        } else throw new DeviceException(2L);
    }
}
