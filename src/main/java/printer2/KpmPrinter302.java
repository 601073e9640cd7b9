/*
 * Driver for a second model, built the same way: retries on, one status poll, then a width of 960
 * if the reply reported ready or 640 otherwise, plus a fixed name and code-page table. runStep
 * writes the mode and left-justify commands and PARAM_J_SEQ1 for step 0, refusing step 1 with code
 * 9 and other steps with code 2.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class KpmPrinter302 extends PrinterCommand2 {
    public static final int[] PARAM_J_ID   = { 0x75 };
    public static final int[] PARAM_J_SEQ1 = { 0x1C, 0xC0, 0x31, 0x1C, 0xC0, 0x30 };

    public KpmPrinter302(UsbSerialBase connection) {
        super(connection);

        retryOnFailure = true;
        refreshStatus();

        printWidth = status.ready ? 960 : 640;
        modelName = "Custom KPM302/TK302";

        // Column 0 picks the code page printText searches and column 1 is the byte sent after the
        // prefix; row 0 is selected first.
        charTable = new int[][] {
            { 0, 0 },
            { 0x01, 0x02 },
            { 0x02, 0x03 },
            { 0x03, 0x04 },
            { 0x04, 0x05 },
            { 0x05, 0x13 },
        };
    }

    @Override
    public final void runStep(int step) throws DeviceException {
        if (step == 0) {
            connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
            connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
            connection.write(ReceiptHelper.toByteArray(PARAM_J_SEQ1));
        } else if (step != 1) {
            throw new DeviceException(2L);
        } else {
            throw new DeviceException(9L, 0);
        }
    }
}
