/*
 * Print-mode command for one model with no setup of its own: step 0 of runStep writes the shared
 * mode and left-justify commands, then PARAM_A0_SEQ1. Step 1 fails with code 9 and any other step
 * with code 2; width, model name and code-page table keep their base defaults.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeA0 extends PrinterCommand2 {
    public static final int[] PARAM_A0_ID = { 168 };
    public static final int[] PARAM_A0_SEQ1 = { 0x1C, 0xC0, 0xAA, 0x0F, 0xEE, 0x0B, 0x34 };

    public PrintModeA0(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_A0_SEQ1));
        } else if (step != 1) {
            throw new DeviceException(2L);
        } else {
            throw new DeviceException(9L, 0);
        }
    }
}
