/*
 * Drives a USB serial device through an Android UsbDeviceConnection. write splits data into
 * packets sized by the out endpoint, while ReadTask and WatchdogTask, each holding this object,
 * fill the inherited buffer and send keep-alives. readStatus and readValue send sequences from
 * Commands while holding the lock object, then parse the one- or two-byte reply that read returns.
 * close sets state to 2, which makes both tasks return, and then releases the interface and the
 * connection.
 */
package app.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import app.payment.ReceiptHelper;

import device.DeviceException;

public final class UsbSerialDevice extends UsbSerialBase  {

	public UsbManager usbManager;

	public UsbDeviceConnection connection;
	public UsbInterface usbInterface;
	public UsbEndpoint inEndpoint;
	public UsbEndpoint outEndpoint;

	public String firmwareVersion;

	public boolean ready;

	public static final int SMALL_MASK = 0x07;
	public static final int BYTE_MASK = 0xff;

	public String lock;

	private boolean writeFailed;

	public final synchronized void bulkWrite(int len, byte[] buff)
	{
		int pos = 0;
		int pckt_len = outEndpoint.getMaxPacketSize();
		byte[] tmp = new byte[pckt_len];
		int n;
		int errors = 0;
		writeFailed = false;
		try {
			do {
				lastActivity = System.currentTimeMillis();
				n = pckt_len;
				// Shortens the last packet; for example, len 130 with 64-byte packets sends 64,
				// then 64, then 2.
				if (pos +  pckt_len > len) n = len - pos;
				for (int i = 0; i < n; i++) tmp[i] = buff[i + pos];
				n = connection.bulkTransfer(outEndpoint, tmp, n, 500);
				if (n == -1 || n == 0) {
					// continue jumps to the while test and retries the same pos. Five failed
					// transfers in a row throw, and the catch below records it. With len 0 the
					// loop stops after one attempt.
					if (++errors >= 5) throw (new DeviceException(4));
					else continue;
				} else errors = 0;
				pos += n;
			} while (pos < len);
		} catch (Exception e) {
			// write failures are recorded and reported by write()
			writeFailed = true;
		}
	}

	public final synchronized  void write(byte[] buff) throws DeviceException
	{
		bulkWrite(buff.length, buff);
		if (writeFailed) throw new DeviceException(4);
	}

	public final void reset() throws DeviceException
	{
		synchronized(buffer) {
			// Dropping stale bytes means the next read sees only the reply to the command that
			// follows, which is why readValue calls reset before writing.
			if (buffer.size() > 0) buffer.removeAllElements();
		}
		// The comparison is by number for each dot-separated part. "4.10" and "10.0" both
		// count as newer than "4.1".
		if (compareVersion(firmwareVersion, "4.1") > 0) {
			connection.controlTransfer(0x40, 0, 1, 0, null, 0, 0);
		}
	}

	private static int compareVersion(String a, String b)
	{
		// Missing parts count as 0, so "4.1" and "4.1.0" compare equal; if any part is not a
		// number, the method falls back to a case-insensitive string comparison.
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		try {
			for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
				int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
				int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
				if (x != y) return x < y ? -1 : 1;
			}
			return 0;
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}

	public final void close() throws DeviceException
	{
		// Setting state 2 first makes ReadTask and WatchdogTask return at their next check.
		state = 2;
		connected = false;

		try {
			connection.releaseInterface(usbInterface);
		} catch(Exception e) {}

		// If readerThread is null, the exception is swallowed and writerThread is not interrupted.
		try {
			readerThread.interrupt();
			readerThread = null;
			writerThread.interrupt();
			writerThread = null;
		} catch(Exception e) {}

		connected = false;
		try {
			if (connection != null) {
				connection.close();
				connection = null;
			}
		} catch(Exception e) {}
	}

	@Override
	public final void finalize() throws Throwable
	{
		close();
		super.finalize();
	}

	public final int readStatus() throws DeviceException
	{
		byte[] buff = new byte[1024];
		String ss;
		int index = -1;
		int len = -1;
		int ret = 0;

		if (connection == null) throw new DeviceException(3);
		synchronized(lock)
		{
			try {
				write(ReceiptHelper.toByteArray(Commands.INFO_SEQ));
				write(ReceiptHelper.toByteArray(Commands.INIT_A));
				len = read(buff);
			} catch(Exception e) {
				ss = e.getMessage();
				throw new DeviceException(4);
			}
			if (len != 1) return index;
			else {
				// Java bytes are signed, so adding 256 turns a reply byte of -1 into 255, the
				// value that triggers the readValue call.
				index = buff[0];
				if (index < 0) index += 256;
				if (index == 255) {
					ret = readValue();
					return ret;
				}
			}
		}

		return index;
	}

	public final int readValue() throws DeviceException
	{
		int index;
		byte[] buff = new byte[1024];
		String ss;
		int len = -1;

		if (connection == null) throw new DeviceException(3);
		reset();
		synchronized(lock)
		{
			try {
				write(ReceiptHelper.toByteArray(Commands.READ_VALUE_CMD));
				len = read(buff);
			} catch(Exception e) {
				ss = e.getMessage();
				throw new DeviceException(4);
			}
			if (len != 2) return -1;
			else {
				// two-byte big-endian value
				index = buff[1];
				if (index < 0) index += 256;
				len = buff[0];
				if (len < 0) len += 256;
				// For example, reply bytes 0x01 and 0x2C give 44 | (1 << 8) = 300.
				index |= (len << 8);
			}
		}

		return index;
	}
}
