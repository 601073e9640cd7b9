package usbprinter;

import device.DeviceException;
import printer.PrintSettings;

/**
 * Stand-in for the USB printer SDK's text settings as app.config.UsbPrinter builds them (no
 * registry serves that SDK): the SDK's PrintSettings with range-checked setters.
 */
public class ConnectionConfig extends PrintSettings {

    /** Width multiplier less one, 0..7; code 2 otherwise. */
    public void setWidth(int width) throws DeviceException {
        if (width < 0 || width > 7) {
            throw new DeviceException(2L);
        }
        this.width = width;
    }

    /** Height multiplier less one, 0..7; code 2 otherwise. */
    public void setHeight(int height) throws DeviceException {
        if (height < 0 || height > 7) {
            throw new DeviceException(2L);
        }
        this.height = height;
    }

    /** 0 left, 1 center, 2 right; code 2 otherwise. */
    public void setAlignment(int alignment) throws DeviceException {
        if (alignment < 0 || alignment > 2) {
            throw new DeviceException(2L);
        }
        this.alignment = alignment;
    }
}
