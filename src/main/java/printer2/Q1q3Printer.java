/*
 * Serves id 142 with a two-step sequence over the inherited connection. Each of steps 0 and 1
 * writes PRINT_MODE_B, TEXT_SIZE_B and then its own nine-value array, and any other step throws an
 * exception built from 2L. Like KubePrinter, it does not override ensureReady.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class Q1q3Printer extends PrinterCommand2 {

    public static final int[] MODEL_IDS = {142};
    public static final int[] printCmd1 = {10, 10, 10, 28, 192, 49, 28, 192, 48};
    /**
     * Matches printCmd1 except at the sixth value, which is 50 instead of 49. It is sent at step
     * 1.
     */
    public static final int[] printCmd2 = {10, 10, 10, 28, 192, 50, 28, 192, 48};

    @Override
    public void runStep(int step) throws DeviceException {
        if (step == 0) {
            this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
            this.connection.write(ReceiptHelper.toByteArray(printCmd1));
        } else if (step == 1) {
            this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
            this.connection.write(ReceiptHelper.toByteArray(printCmd2));
        } else {
            throw new DeviceException(2L);
        }
    }

    public Q1q3Printer(UsbSerialBase serial) {
        super(serial);
    }
}
