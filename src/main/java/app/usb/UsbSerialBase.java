/*
 * Base for a serial link that keeps received bytes in a shared Vector, which ReadTask fills, plus
 * connection state and a last-activity time. read and readAll drain that buffer under its lock,
 * and UsbSerialDevice overrides reset, write and close.
 */
package app.usb;

import java.util.Vector;

import device.DeviceException;

public class UsbSerialBase {

	public Thread readerThread;
	public Thread writerThread;

	public Vector<Byte> buffer;

	public Boolean connected;

	public long lastActivity;

	public int state;

	public void reset() throws DeviceException
	{
		throw null;
	}

	public synchronized int read(byte[] buff) throws DeviceException
	{
		long timeout = 1000;
		long totaltime = System.currentTimeMillis();
		while (true) {
			Byte[] tmp;
			synchronized (buffer) {
				tmp = new Byte[buffer.size()];
				tmp = buffer.toArray(tmp);
				buffer.clear();
			}
			if (tmp.length == 0) {
				// read polls without sleeping until bytes arrive or more than one second has
				// passed since the call began, then throws DeviceException(4); buff must hold
				// everything buffered.
				if (timeout + totaltime < System.currentTimeMillis()) throw new DeviceException(4);
			} else {
				for (int i = 0; i < tmp.length; i++) buff[i] = tmp[i];
				return tmp.length;
			}
		}
	}

	public synchronized byte[] readAll() throws DeviceException
	{
		synchronized (buffer) {
			if (buffer.size() >= 0) {
				byte[] buff = new byte[buffer.size()];
				Byte[] tmp = new Byte[buffer.size()];
				tmp = buffer.toArray(tmp);
				for (int i = 0; i < buff.length; i++) buff[i] = tmp[i];
				buffer.removeAllElements();
				return buff;
			}
		}
		return null;
	}

	public void write(byte[] buff) throws DeviceException
	{
		throw null;
	}

	public void close() throws DeviceException
	{
		throw null;
	}
}
