/*
 * Print-mode command with a single step plus its own readiness sequence. Step 0 writes the mode
 * and left-justify commands and PARAM_C0_SEQ2; step 1 fails with code 9 and other steps with code
 * 2. ensureReady replaces the base version, which only throws, with four writes.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeC0 extends PrinterCommand2 {
    public static final int[] PARAM_C0_ID = { 0xBE };
    public static final int[] PARAM_C0_SEQ1 = { 0x1D, 0x65, 0xFF, 0x01 };
    public static final int[] PARAM_C0_SEQ2 = { 0x1C, 0xC0, 0x34 };
    public static final int[] PARAM_C0_SEQ3 = { 0x1D, 0x65, 0x05 };
    public static final int[] PARAM_C0_SEQ4 = { 0x1D, 0x65, 0x03 };

    public PrintModeC0(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_C0_SEQ2));
        } else if (step != 1) {
            throw new DeviceException(2L);
        } else {
            throw new DeviceException(9L, 0);
        }
    }

    @Override
    public final void ensureReady() throws DeviceException {
        // Unlike runStep, this sequence starts with PARAM_C0_SEQ1 ahead of the mode and
        // justification commands and ends with PARAM_C0_SEQ3.
        connection.write(ReceiptHelper.toByteArray(PARAM_C0_SEQ1));
        connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
        connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
        connection.write(ReceiptHelper.toByteArray(PARAM_C0_SEQ3));
    }
}
