/*
 * Handles the result broadcast of a USB permission request, matched by the same action string that
 * UsbPrinterConnection.requestUsbPermission sends. It reads the device and the granted flag but
 * changes no state either way; on a denial it only converts the device to a string.
 */
package console.output;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Objects;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.torvifen.cassanova.USB_PERMISSION".equals(action)) {
            synchronized (this) {
                UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (!intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                    // permission denied for device usbDevice
                    Objects.toString(usbDevice);
                }
            }
        }
    }
}
