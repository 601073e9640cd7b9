/*
 * Talks to a USB printer, identified by its device name, through Android's UsbManager.
 * requestUsbPermission must run first: it looks up the device, stores it along with the manager,
 * and asks for permission. On every call, write opens the device, claims interface 0, sends the
 * bytes in bulk on endpoint 1 and closes the device again. readTask polls endpoint 0 in a loop and
 * queues each packet in receivedData. Both take the shared lock, so a read cycle and a write never
 * use the device at the same time.
 */
package console.output;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

public final class UsbPrinterConnection {

	public final String deviceName;
	/**
	 * Holds byte[] packets from readTask in arrival order.
	 */
	public final LinkedList receivedData;
	public final Object lock = new Object();

	public UsbPrinterConnection(Context context, String deviceName) {
		this.context = context;
		this.deviceName = deviceName;
		this.receivedData = new LinkedList();
		// The read loop runs until running is set to false. The constructor does not look up the
		// device, so device stays null until requestUsbPermission runs.
		running = true;
	}


	public final Runnable readTask = new Runnable() {
		@Override
		public final void run() {
			UsbDeviceConnection conn;

			// this.device object is not valid
			if (device == null)
				return;

			// Run while the running flag is set
			conn = null;
			UsbInterface intf = null;
			while (running) {

				synchronized (lock) {
					try {

						// requestUsbPermission, called further down, can reset device to null. In
						// that case the task asks again every 10 s.
						if (device == null) {
							requestUsbPermission();
							sleep(UsbPrinterConnection.this, 10_000);
							continue;
						}

						// Use interface found earlier
						intf = device.getInterface(0);

						// Use first endpoint
						UsbEndpoint ep = intf.getEndpoint(0);

						// Connect to device if possible
						if (!usbManager.getDeviceList().containsKey(deviceName)) {
							// A device missing from the manager's list triggers a new lookup and
							// permission request. If it is still absent, the cycle waits 10 s.
							requestUsbPermission();
							if (!usbManager.getDeviceList().containsKey(deviceName)) {
								sleep(UsbPrinterConnection.this, 10_000);
								continue;
							}
						}
						try {
							conn = usbManager.openDevice(device);
							// A null connection or a SecurityException makes the cycle retry after
							// 2 s.
							if (conn == null) {
								sleep(UsbPrinterConnection.this, 2_000);
								continue;
							}
							// force = true lets the claim detach a kernel driver bound to the
							// interface.
							conn.claimInterface(intf, true);
						} catch (SecurityException e) {
							sleep(UsbPrinterConnection.this, 2_000);
							continue;
						}

						// Buffer for read
						int length = ep.getMaxPacketSize();
						byte[] buffer = new byte[length];

						// Read data that is available from USB device
						int received = conn.bulkTransfer(ep, buffer, buffer.length, 50);

						// Got data from USB?
						if (received >= 0) {
							// Keeps only the received bytes. With a 64-byte packet size and
							// received = 5, valid holds buffer[0..4]; a zero-length read queues an
							// empty array.
							byte[] valid = new byte[received];
							int i = 0;
							for (byte b : buffer) {
								if (i >= received) break;
								valid[i] = b;
								i++;
							}

							// Put buffer into wait queue
							receivedData.add(valid);

							StringBuilder sb = new StringBuilder();
							for (byte b : buffer) {
								sb.append(b).append(" ");
							}
						}

						// Release device connection
						conn.releaseInterface(intf);
						// The connection is closed every cycle, so each poll reopens the device.
						conn.close();
					} catch (NullPointerException e) {
						// Ignored; retried on the next cycle
					} catch (ThreadDeath e) {

						// Release device connection
						if (conn != null) {
							conn.releaseInterface(intf);
							conn.close();
						}
						// Releases the device before letting the thread stop.
						throw e;
					}
				}


				// The short pause happens outside the lock, which gives write a chance to acquire
				// it between cycles.
				sleep(UsbPrinterConnection.this, 10);

			}

		}

	};

	public boolean running;
	public Thread thread = null;

	public static void sleep(UsbPrinterConnection connection, int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e)
		{
			// An interruption is only logged, so it cannot end the read loop; only clearing
			// running does.
			e.printStackTrace();
		}
	}

	public UsbManager usbManager;
	public UsbDevice device;
	public final UsbPermissionReceiver permissionReceiver = new UsbPermissionReceiver();
	public final Context context;
	public final boolean requestUsbPermission() {

		this.usbManager = (UsbManager)this.context.getSystemService(Context.USB_SERVICE);

		Collection<UsbDevice> devices = usbManager.getDeviceList().values();
		// The previous device is dropped first, so a failed lookup leaves device null. If several
		// devices match, the last one wins.
		this.device = null;
		for (UsbDevice dev : devices) {
			if (dev.getDeviceName().equals(deviceName)) {
				device = dev;
			}
		}

		if (device == null) {
			return false;
		}

		Context ctx = this.context;
		PendingIntent mPermissionIntent = PendingIntent.getBroadcast(ctx, 0, new Intent("com.torvifen.cassanova.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		IntentFilter filter = new IntentFilter("com.torvifen.cassanova.USB_PERMISSION");
		// The receiver is registered on every call, before the request, so the permission result
		// reaches UsbPermissionReceiver.
		ContextCompat.registerReceiver(ctx, permissionReceiver, filter, ContextCompat.RECEIVER_EXPORTED);
		// The request is asynchronous. The method returns true once the request is sent, not once
		// permission is granted.
		usbManager.requestPermission(device, mPermissionIntent);
		return true;
	}

	public final void write(byte[] data) throws IOException {
		try {
			// If the device is missing or cannot be opened, the write fails with an IOException.
			synchronized (lock) {

				UsbInterface intf = device.getInterface(0);
				// Writes go to endpoint 1, while readTask reads from endpoint 0.
				UsbEndpoint ep = intf.getEndpoint(1);
				String.format("Max package " + ep.getMaxPacketSize());
				UsbDeviceConnection conn = usbManager.openDevice(device);
				conn.claimInterface(intf, true);

				// A timeout of 0 lets the transfer wait without a time limit, holding the lock for
				// the whole wait.
				int sent = conn.bulkTransfer(ep, data, data.length, 0);
				if (sent != -1) {
					StringBuilder sb = new StringBuilder();
					for (byte b: data) {
						sb.append(b).append(" ");
					}
				}
				// Each write opens and closes its own connection, so no connection outlives the
				// call.
				conn.releaseInterface(intf);
				conn.close();
			}
		} catch (NullPointerException e) {
			// Device not available or could not be opened
			throw new IOException("USB printer " + deviceName + " not available", e);
		}
	}

}
