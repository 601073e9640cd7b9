/*
 * Serves the models with ids 161 and 523. For step 0, runStep writes PRINT_MODE_B, TEXT_SIZE_B and
 * the three-value printCmd through the inherited connection. Step 1 throws an exception built from
 * (9L, 0), and every other step throws one built from 2L.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class My3Printer extends PrinterCommand2 {

    public static final int[] MODEL_IDS = {161, 523};
    public static final int[] printCmd = {10, 10, 10};

    @Override
    public void runStep(int step) throws DeviceException {
        if (step == 0) {
            this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
            this.connection.write(ReceiptHelper.toByteArray(printCmd));
        } else if (step == 1) {
            throw new DeviceException(9L, 0);
        } else {
            throw new DeviceException(2L);
        }
    }

    public My3Printer(UsbSerialBase serial) {
        super(serial);
    }
}
