/*
 * Background loop that reads USB data while transport.reading is true; each pass first checks the
 * device list and, if empty, closes the transport and reports a transport error.
 */
package app.visitor;

import android.content.Context;
import android.hardware.usb.UsbManager;

import support.LogUtils;
import sumup.reader.CardReaderError;

/**
 * Listens for incoming messages over USB.
 */
public final class UsbReadLoop implements Runnable {
    public final UsbTransport transport;

    public UsbReadLoop(UsbTransport usbTransport) {
        this.transport = usbTransport;
    }

    @Override
    public final void run() {
        while (this.transport.reading) {
            UsbManager usbManager = (UsbManager) transport.context.getSystemService(Context.USB_SERVICE);
            if (usbManager.getDeviceList().isEmpty()) {
                LogUtils.logWarning("USB device plugged out!");
                LogUtils.logError("onCommunicationFailed()");
                this.transport.close();
                this.transport.listener.onFatalError2(CardReaderError.TRANSPORT_ERROR);
                return;
            }
            // Timeout 0 waits without limit; the result is the byte count, and zero or negative
            // results are skipped so the loop retries.
            int bulkTransfer = this.transport.connection.bulkTransfer(this.transport.readEndpoint, this.transport.readBuffer.array(), this.transport.readBuffer.array().length, 0);
            if (bulkTransfer > 0) {
                byte[] received = new byte[bulkTransfer];
                // Position is 0 here, so get copies from the start; clear resets it for the next
                // transfer.
                this.transport.readBuffer.get(received, 0, bulkTransfer);
                this.transport.readBuffer.clear();
                this.transport.reader.append(received);
            }
        }
    }
}
