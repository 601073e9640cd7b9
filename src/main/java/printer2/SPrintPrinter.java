/*
 * Serves ids 80, 84, 96 and 97. Unlike its siblings, step 0 writes only printCmd, without the
 * PRINT_MODE_B and TEXT_SIZE_B prefix. Step 1 throws with (9L, 0), and every other step throws
 * with 2L.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class SPrintPrinter extends PrinterCommand2 {

    public static final int[] MODEL_IDS = {80, 84, 96, 97};
    public static final int[] printCmd = {10, 10};

    @Override
    public void runStep(int step) throws DeviceException {
        if (step == 0) {
            this.connection.write(ReceiptHelper.toByteArray(printCmd));
        } else if (step == 1) {
            throw new DeviceException(9L, 0);
        } else {
            throw new DeviceException(2L);
        }
    }

    public SPrintPrinter(UsbSerialBase serial) {
        super(serial);
    }
}
