/*
 * Runs on the main looper after the USB transport opens: sets reading, cancels the controller's
 * connect timeout, creates and attaches the reader, signals onReaderReady, then starts a
 * USB-Receiver thread running UsbReadLoop.
 */
package app.visitor;

import java.util.Objects;

import app.cardreader.CardReaderManager;
import app.reader.ReaderBase;
import app.reader2.ReaderController;

public final class UsbConnectTask implements Runnable {
    public final UsbTransport transport;

    public UsbConnectTask(UsbTransport usbTransport) {
        this.transport = usbTransport;
    }

    @Override
    public final void run() {
        // Must be true before the read thread starts, since UsbReadLoop exits as soon as it sees
        // false; it also makes isConnected report true.
        this.transport.reading = true;
        UsbTransport usbTransport = this.transport;
        ReaderController controller = usbTransport.listener;
        controller.handler.removeCallbacks(controller.connectTimeout);
        controller.setReader(controller.readerFactory.create());
        ReaderBase reader = controller.reader;
        CardReaderManager manager = reader.manager;
        Objects.toString(reader);
        if (CardReaderManager.instance != null) {
            manager.attachedReader = reader;
            manager.deviceListener.onDeviceAttached(reader);
        }
        controller.onReaderReady();
        Thread thread = new Thread(new UsbReadLoop(transport), "USB-Receiver");
        thread.start();
    }
}
