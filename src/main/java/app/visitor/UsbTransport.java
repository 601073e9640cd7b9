/*
 * Talks to a USB reader over bulk endpoints: the constructor takes the first attached device,
 * writes on endpoint 0 and reads on endpoint 1 of interface 1, claims the interface, and after 50
 * ms posts UsbConnectTask to the main looper. Reads are done by UsbReadLoop into readBuffer and
 * assembled by the ByteFrameBuffer. The volatile reading flag is shared with that loop and doubles
 * as the connection state.
 */
package app.visitor;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;

import app.reader2.ByteFrameBuffer;
import app.reader2.ReaderController;
import support.LogUtils;
import sumup.reader.CardReaderError;

public final class UsbTransport implements Transport {
    public final Context context;
    public final UsbDeviceConnection connection;
    public final UsbInterface usbInterface;
    public final UsbEndpoint readEndpoint;
    public final UsbEndpoint writeEndpoint;
    public final ByteFrameBuffer reader;
    /**
     * One fixed 4096-byte buffer reused for every read; a single bulkTransfer fills at most this
     * much.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocate(4096);
    public final ReaderController listener;

    public volatile boolean reading;

    public UsbTransport(Context context, ReaderController readerController) {
        this.listener = readerController;
        this.context = context;
        this.reader = new ByteFrameBuffer(new UsbDataForwarder(this));

        //get an instance of the UsbManager
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Uses whichever device the iterator yields first; with no device attached, next() throws
        // NoSuchElementException.
        UsbDevice usbDevice = (UsbDevice) usbManager.getDeviceList().values().iterator().next();
        usbDevice.toString();
        this.usbInterface = usbDevice.getInterface(1);
        this.writeEndpoint = this.usbInterface.getEndpoint(0);
        this.readEndpoint = this.usbInterface.getEndpoint(1);
        this.writeEndpoint.getAddress();
        this.writeEndpoint.getDirection();
        this.readEndpoint.getAddress();
        this.readEndpoint.getDirection();

        this.connection = usbManager.openDevice(usbDevice);

        // If the interface cannot be claimed, the transport closes, reports TRANSPORT_ERROR and
        // returns before UsbConnectTask is posted.
        if (!this.connection.claimInterface(this.usbInterface, true)) {
            LogUtils.logError("Cannot claim the interface: " + this.usbInterface);
            LogUtils.logError("onCommunicationFailed()");
            close();
            this.listener.onFatalError2(CardReaderError.TRANSPORT_ERROR);
            return;
        }

        // The 50 ms delay runs UsbConnectTask on the main thread after construction returns.
        new Handler(Looper.getMainLooper()).postDelayed(new UsbConnectTask(this), 50);
    }

    @Override
    public final synchronized void close() {
        this.reading = false;
        this.connection.releaseInterface(this.usbInterface);
        this.connection.close();
    }

    @Override
    public final synchronized void write(byte[] bytes) {
        boolean connected = true;
        UsbManager usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        if (usbManager.getDeviceList().isEmpty()) {
            LogUtils.logWarning("USB device plugged out!");
            connected = false;
        }
        if (!connected) {
            LogUtils.logError("onCommunicationFailed()");
            close();
            this.listener.onFatalError2(CardReaderError.TRANSPORT_ERROR);
            return;
        }
        this.reader.reset();
        // The whole command goes out in one bulkTransfer with no timeout; a -1 result reports
        // TRANSPORT_ERROR and then closes, the reverse order of the unplugged case.
        if (this.connection.bulkTransfer(this.writeEndpoint, bytes, bytes.length, 0) == -1) {
            LogUtils.logError("Cannot write to target");
            this.listener.onFatalError2(CardReaderError.TRANSPORT_ERROR);
            close();
        }
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final boolean isConnected() {
        // True from UsbConnectTask until close, since those are the two places that set reading.
        return this.reading;
    }
}
