/*
 * Drives a fiscal printer over USB. openSession picks a device, asks for permission and starts the
 * connection's read thread. sendRequest frames each command with a running counter, writes it, and
 * polls the packets that thread queued in receivedData; both threads share that queue's lock.
 * Every command and its outcome is appended to printerMessage as a text log. openSession has to
 * succeed before any request, since requests go through the stored connection.
 */
package app.config;

import android.content.Context;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.Iterator;

import app.printing2.ContextHolder;
import app.printing2.PrinterException;
import console.output.UsbPrinterConnection;
import model.PrinterModel;
import tracker.ExceptionTracker;

/**
 * A Custom RT fiscal printer on its USB serial port: the same framed protocol as CustomPrinter,
 * sent to the first USB device attached. Each request waits for the printer's ACK (6) or NACK
 * (21); replies arrive through the connection's read thread.
 */
public final class CustomSerialPrinter extends FiscalPrinterProtocol {

    /**
     * This is the limit for one wait in nextReply. A request expecting data may wait twice, once
     * for the ACK and then for a separate data packet.
     */
    private static final long REPLY_TIMEOUT_MS = 15000;

    public UsbPrinterConnection connection;

    public CustomSerialPrinter(PrinterModel printerModel, Context context, ContextHolder contextHolder, ExceptionTracker logger) {
        super(printerModel, context, contextHolder, logger);
    }

    @Override
    public void openSession() throws PrinterException {
        // getDeviceList is keyed by device name and has no fixed order, so with several devices
        // attached, whichever key iterates first is used.
        UsbManager usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        Iterator<String> names = usbManager == null ? null : usbManager.getDeviceList().keySet().iterator();
        if (names == null || !names.hasNext()) {
            throw new PrinterException(7);
        }
        UsbPrinterConnection usbConnection = new UsbPrinterConnection(this.context, names.next());
        if (!usbConnection.requestUsbPermission()) {
            throw new PrinterException(7);
        }
        this.connection = usbConnection;
        Thread reader = new Thread(usbConnection.readTask);
        usbConnection.thread = reader;
        reader.start();
        // status restarts at 0 each session; it is the frame counter that sendRequest advances
        // after each write.
        this.status = 0;
    }

    @Override
    public void closeSession() {
        UsbPrinterConnection usbConnection = this.connection;
        if (usbConnection != null) {
            // The read thread is neither interrupted nor joined here; it is only flagged, and its
            // reference is dropped.
            usbConnection.running = false;
            usbConnection.thread = null;
        }
        this.connection = null;
    }

    @Override
    public String getFailCommand() {
        return "CustomSerialPrinter";
    }

    @Override
    public int sendRequest(byte[] bArr, byte[] bArr2) throws PrinterException {
        this.printerMessage = this.printerMessage.concat(new String(bArr).concat("\n"));
        // Stale packets from an earlier exchange are discarded, so the next packet nextReply
        // returns counts as this request's reply.
        synchronized (this.connection.lock) {
            this.connection.receivedData.clear();
        }
        try {
            this.connection.write(buildFrame(this.status++, bArr));
        } catch (IOException e) {
            throw new PrinterException(8);
        }
        byte[] reply = nextReply();
        if (reply == null) {
            throw new PrinterException(8);
        }
        if (reply[0] == 6) {
            this.printerMessage = this.printerMessage.concat("ACK\n");
            if (bArr2.length == 0) {
                return 0;
            }
            // The reply may follow the ACK in the same packet or in the next one.
            byte[] data = reply.length > 1 ? reply : nextReply();
            if (data == null) {
                return 0;
            }
            // Offset 1 skips the ACK byte when the data shares its packet. With bArr2 of 4 bytes
            // and reply {6, 0x31, 0x32}, count is min(4, 2) = 2.
            int from = data == reply ? 1 : 0;
            int count = Math.min(bArr2.length, data.length - from);
            System.arraycopy(data, from, bArr2, 0, count);
            return count;
        }
        this.printerMessage = this.printerMessage.concat(reply[0] == 21 ? "NACK\n" : "unknown response " + reply[0] + "\n");
        reportFailure("CustomSerialPrinter");
        throw new PrinterException(8);
    }

    @Override
    public void writeBytes(byte[] bArr) throws PrinterException {
        sendRequest(bArr, new byte[0]);
    }

    /**
     * The next non-empty packet the read thread received, or null when none came in time.
     */
    private byte[] nextReply() {
        long deadline = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (System.currentTimeMillis() < deadline) {
            // The lock is held only while draining, so the read thread can add packets between
            // polls; empty packets are skipped.
            synchronized (this.connection.lock) {
                while (!this.connection.receivedData.isEmpty()) {
                    byte[] packet = (byte[]) this.connection.receivedData.removeFirst();
                    if (packet.length > 0) {
                        return packet;
                    }
                }
            }
            UsbPrinterConnection.sleep(this.connection, 10);
        }
        return null;
    }
}
