/*
 * Passes each frame the USB ByteFrameBuffer reports straight to the ReaderController, unchanged.
 */
package app.visitor;

import app.reader2.FrameHandler;

public final class UsbDataForwarder implements FrameHandler.FrameListener {
    public final UsbTransport transport;

    public UsbDataForwarder(UsbTransport usbTransport) {
        this.transport = usbTransport;
    }

    @Override
    public final void onFrame(byte[] bytes) {
        this.transport.listener.onMessage(bytes);
    }
}
