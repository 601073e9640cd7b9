/*
 * Single-step print-mode command: step 0 writes the mode and left-justify commands followed by
 * PARAM_B_SEQ1, step 1 is refused with code 9 and any other step with code 2. The constructor does
 * no setup, so no status poll takes place.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeB extends PrinterCommand2 {
    public static final int[] PARAM_B_ID = { 550 };
    public static final int[] PARAM_B_SEQ1 = { 0x0A, 0x0A };

    public PrintModeB(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_B_SEQ1));
        } else if (step != 1) {
            throw new DeviceException(2L);
        } else {
            throw new DeviceException(9L, 0);
        }
    }
}
