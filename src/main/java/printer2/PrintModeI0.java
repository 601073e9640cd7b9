/*
 * Single-step print-mode command with a readiness sequence. runStep sends the mode and
 * left-justify commands plus PARAM_I0_SEQ1 at level 0, throws code 9 at level 1 and code 2
 * otherwise. ensureReady writes the same two commands followed by PARAM_I0_SEQ2, so it does not
 * fall back to the base method's code 9.
 */
package printer2;

import app.payment.ReceiptHelper;
import app.usb.Commands;
import app.usb.UsbSerialBase;
import device.DeviceException;

public final class PrintModeI0 extends PrinterCommand2 {
	// 5D 7E 95
	public static final int[] PARAM_I0_ID   = {0x5D, 0x7E, 0x95};
	public static final int[] PARAM_I0_SEQ1 = {0x1b, 0x69};
	public static final int[] PARAM_I0_SEQ2 = {0x1d, 0x65, 0x05};
	public static final int[] PARAM_I0_SEQ3 = {0x1d, 0x65, 0x02};
	public static final int[] PARAM_I0_SEQ4 = {0x1d, 0x65, 0x03};

	public PrintModeI0(UsbSerialBase connection) {
		super(connection);
	}

	@Override
	public final void runStep(int runLevel) throws DeviceException {
		if (runLevel == 0) {
			connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
			connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
			connection.write(ReceiptHelper.toByteArray(PARAM_I0_SEQ1));
		} else if (runLevel == 1) {
			throw new DeviceException(9L, 0);
		} else throw new DeviceException(2L);
	}

	@Override
	public final void ensureReady() throws DeviceException {
		connection.write(ReceiptHelper.toByteArray(Commands.PRINT_MODE_B));
		connection.write(ReceiptHelper.toByteArray(Commands.JUST_LEFT));
		connection.write(ReceiptHelper.toByteArray(PARAM_I0_SEQ2));
	}
}
