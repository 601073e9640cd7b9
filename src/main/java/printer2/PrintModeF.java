/*
 * Two-step print-mode command whose steps each write the mode and left-justify commands and then
 * an 11-value sequence; other step numbers fail with code 2. PARAM_F_SEQ1 and PARAM_F_SEQ2 differ
 * only in their eighth value, 0x31 against 0x32.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeF extends PrinterCommand2 {
    public static final int[] PARAM_F_ID   = {0x20a};
    public static final int[] PARAM_F_SEQ1 = {0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x1c, 0xc0, 0x31, 0x1c, 0xc0, 0x30};
    public static final int[] PARAM_F_SEQ2 = {0x0a, 0x0a, 0x0a, 0x0a, 0x0a, 0x1c, 0xc0, 0x32, 0x1c, 0xc0, 0x30};

    public PrintModeF(UsbSerialBase connection) {
        super(connection);
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if      (step == 0) {
			connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
			connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
			connection.write(ReceiptHelper.toByteArray(PARAM_F_SEQ1));
        } else if (step == 1) {
			connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
			connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
			connection.write(ReceiptHelper.toByteArray(PARAM_F_SEQ2));
        } else throw new DeviceException(2L);
    }
}
