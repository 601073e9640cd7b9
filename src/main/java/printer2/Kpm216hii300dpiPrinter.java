/*
 * Drives the model with factory id 162 through the inherited connection. runStep performs writes
 * only for step 0, sending PRINT_MODE_B, TEXT_SIZE_B and printCmd in that order; step 1 and all
 * other steps throw, with different constructor arguments. ensureReady sends the same two shared
 * arrays followed by statusQueryCmd1, and the factory sets this class's width to 2368.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class Kpm216hii300dpiPrinter extends PrinterCommand2 {

    public static final int[] MODEL_IDS = {162};
    public static final int[] printCmd = {27, 105};
    public static final int[] statusQueryCmd1 = {29, 101, 5};
    public static final int[] statusQueryCmd2 = {29, 101, 2};
    public static final int[] statusQueryCmd3 = {29, 101, 3};

    @Override
    public void runStep(int step) throws DeviceException {
        if (step == 0) {
            this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
            this.connection.write(ReceiptHelper.toByteArray(printCmd));
        } else if (step == 1) {
            // Step 1 writes nothing and always throws, with an exception built from (9L, 0).
            throw new DeviceException(9L, 0);
        } else {
            throw new DeviceException(2L);
        }
    }

    @Override
    public void ensureReady() throws DeviceException {
        this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
        this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
        this.connection.write(ReceiptHelper.toByteArray(statusQueryCmd1));
    }

    public Kpm216hii300dpiPrinter(UsbSerialBase serial) {
        super(serial);
    }
}
