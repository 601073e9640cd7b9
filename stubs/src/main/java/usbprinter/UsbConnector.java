package usbprinter;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import device.DeviceException;
import printer2.PrinterCommand2;

/**
 * Stand-in for the USB printer SDK's connector (no registry serves that SDK): app.config.UsbPrinter
 * looks for the attached USB devices and opens the first. The devices are the ones Android's
 * UsbManager lists; opening one needs the SDK's model table (printer2.PrinterFactory, whose models
 * the tree lacks), so it fails with code 3 (not connected).
 */
public class UsbConnector {
    /** Told of device events; UsbPrinter sets none. */
    public Object listener;

    public static UsbDevice[] findDevices(Context context) {
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList() == null) {
            return new UsbDevice[0];
        }
        return manager.getDeviceList().values().toArray(new UsbDevice[0]);
    }

    public PrinterCommand2 open(UsbDevice device, Context context) throws DeviceException {
        throw new DeviceException(3L);
    }
}
