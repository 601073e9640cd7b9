/*
 * Drives a USB printer through a PrinterCommand2 opened on the first USB device found. connect
 * must succeed before the other methods, which use connection directly. Text is printed with a
 * ConnectionConfig built from the inherited styles, fontWidth, fontHeight and alignment, and the
 * drawer is opened by running device steps. Bitmap, raw-text and feed calls do nothing, paper end
 * always reads false, and each width query returns 32. Device errors become PrinterException 0 and
 * connection errors become 7.
 */
package app.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

import model.PrinterModel;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;

import java.util.ArrayList;

import tracker.ExceptionTracker;

import printer2.PrinterCommand2;

import usbprinter.ConnectionConfig;
import device.DeviceException;
import usbprinter.UsbConnector;

public final class UsbPrinter extends PrinterBase {
    public PrinterCommand2 connection;

    public UsbPrinter(PrinterModel printerModel, Context context, ContextHolder contextHolder, ExceptionTracker appLogger) {
        super(printerModel, context, contextHolder, appLogger);
    }

    @Override
    public void connect() throws PrinterException {
        try {
            UsbDevice[] findDevices = UsbConnector.findDevices(this.context);
            if (findDevices != null && findDevices.length != 0) {
                UsbConnector usbConnector = new UsbConnector();
                // The connector is opened with no listener attached.
                usbConnector.listener = null;
                // Only the first device in the array is opened; any further devices are ignored.
                this.connection = usbConnector.open(findDevices[0], this.context);
                return;
            }
            throw new PrinterException(7);
        } catch (Exception unused) {
            throw new PrinterException(7);
        }
    }

    @Override
    public void disconnect() {
        try {
            PrinterCommand2 printerCommand2 = this.connection;
            if (printerCommand2 != null) {
                // disconnect swallows a close error and leaves connection set, unlike close below,
                // which reports code 0.
                printerCommand2.connection.close();
            }
        } catch (DeviceException unused) {
        }
    }

    public void close() throws PrinterException {
        try {
            this.connection.connection.close();
        } catch (DeviceException unused) {
            throw new PrinterException(0);
        }
    }

    public void openDrawer(boolean z) throws PrinterException {
        try {
            // True runs step 0 and then calls ensureReady; false only runs step 1.
            if (z) {
                this.connection.runStep(0);
                this.connection.ensureReady();
            } else {
                this.connection.runStep(1);
            }
        } catch (DeviceException unused) {
            throw new PrinterException(0);
        }
    }

    @Override
    public void printBitmap(Bitmap bitmap) throws PrinterException {
    }

    public boolean isPaperEnd() {
        return false;
    }

    @Override
    public void feedPaper() throws PrinterException {
    }

    @Override
    public int getPrintWidth() {
        return 32;
    }

    @Override
    public int getLineWidth() {
        return 32;
    }

    @Override
    public int getMaxNameLength() {
        return 32;
    }

    @Override
    public void printRawText(String str) throws PrinterException {
    }

    @Override
    public void printText(String str) throws PrinterException {
        // A DeviceException from building the config or printing is caught here and reported as
        // PrinterException 0.
        try {
            this.connection.printText(str, buildConfig());
        } catch (DeviceException unused) {
            throw new PrinterException(0);
        }
    }

    public ConnectionConfig buildConfig() throws DeviceException {
        ConnectionConfig connectionConfig = new ConnectionConfig();
        // Every field starts at its default so that settings from the inherited state only ever
        // switch things on or pick a value.
        connectionConfig.setWidth(0);
        connectionConfig.setHeight(0);
        connectionConfig.bold = false;
        connectionConfig.underlined = false;
        connectionConfig.doubleStrike = false;
        connectionConfig.setAlignment(0);
        // Style codes 0, 1 and 2 turn on bold, underline and double strike; other codes are
        // ignored. Example: styles [0, 2] give bold and double strike with no underline.
        for (Integer style : this.styles) {
            int intValue = style;
            if (intValue == 0) {
                connectionConfig.bold = true;
            } else if (intValue == 1) {
                connectionConfig.underlined = true;
            } else if (intValue == 2) {
                connectionConfig.doubleStrike = true;
            }
        }
        int i2 = this.fontWidth;
        // Size code 5 maps to 0 and 6 maps to 1; any other width keeps the default 0. Height
        // follows the same rule below.
        if (i2 == 5) {
            connectionConfig.setWidth(0);
        } else if (i2 == 6) {
            connectionConfig.setWidth(1);
        }
        int i3 = this.fontHeight;
        if (i3 == 5) {
            connectionConfig.setHeight(0);
        } else if (i3 == 6) {
            connectionConfig.setHeight(1);
        }
        int i4 = this.alignment;
        // Alignment code 7 maps to 1, 8 to 0 and 9 to 2; any other code leaves the default 0.
        // Example: alignment 9 yields setAlignment(2).
        if (i4 == 7) {
            connectionConfig.setAlignment(1);
        } else if (i4 == 8) {
            connectionConfig.setAlignment(0);
        } else if (i4 == 9) {
            connectionConfig.setAlignment(2);
        }
        return connectionConfig;
    }
}
