/*
 * Two-step print-mode command with a readiness sequence: steps 0 and 1 write the mode and
 * left-justify commands followed by PARAM_F0_SEQ1 or PARAM_F0_SEQ2, and other steps throw code 2.
 * ensureReady writes the same two commands followed by PARAM_F0_SEQ3 instead of failing like the
 * base method. Its four sequences hold the same values as PrintModeE0's.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeF0 extends PrinterCommand2 {
    public static final int[] PARAM_F0_ID   = {0x21D};
    public static final int[] PARAM_F0_SEQ1 = {0x1B, 0x69};
    public static final int[] PARAM_F0_SEQ2 = {0x1B, 0x6D};
    public static final int[] PARAM_F0_SEQ3 = {0x1D, 0x65, 0x05};
    public static final int[] PARAM_F0_SEQ4 = {0x1D, 0x65, 0x08};

    public PrintModeF0(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if      (step == 0) {
			connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
			connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
			connection.write(ReceiptHelper.toByteArray(PARAM_F0_SEQ1));
        } else if (step == 1) {
			connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
			connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
			connection.write(ReceiptHelper.toByteArray(PARAM_F0_SEQ2));
        } else throw new DeviceException(2L);
    }

    @Override
    public final void ensureReady() throws DeviceException {
		connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
		connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
		connection.write(ReceiptHelper.toByteArray(PARAM_F0_SEQ3));
    }
}
