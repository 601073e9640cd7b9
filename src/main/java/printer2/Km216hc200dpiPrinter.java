/*
 * Drives one printer model over the connection inherited from PrinterCommand2. For step 0, runStep
 * writes PRINT_MODE_B, TEXT_SIZE_B and then tripleByteCmd1, each converted by
 * ReceiptHelper.toByteArray; every other step throws. ensureReady writes the same two shared
 * arrays and then ends with tripleByteCmd2.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class Km216hc200dpiPrinter extends PrinterCommand2 {

    public static final int[] MODEL_IDS = {170, 533};
    /**
     * Holds two values. It is sent last in step 0, and ensureReady sends tripleByteCmd2 in its
     * place.
     */
    public static final int[] tripleByteCmd1 = {27, 105};
    public static final int[] tripleByteCmd2 = {29, 101, 5};

    @Override
    public void runStep(int step) throws DeviceException {
        if (step == 0) {
            this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
            this.connection.write(ReceiptHelper.toByteArray(tripleByteCmd1));
        } else if (step == 1) {
            throw new DeviceException(9L, 0);
        } else {
            // Every step other than 0 and 1, negative values included, throws an exception built
            // from 2L instead of step 1's (9L, 0).
            throw new DeviceException(2L);
        }
    }

    @Override
    public void ensureReady() throws DeviceException {
        this.connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
        this.connection.write(ReceiptHelper.toByteArray(Commands.TEXT_SIZE_B));
        this.connection.write(ReceiptHelper.toByteArray(tripleByteCmd2));
    }

    public Km216hc200dpiPrinter(UsbSerialBase serial) {
        super(serial);
    }
}
