/*
 * Drives a printer and a customer display through the com.posin.device SDK by writing raw control
 * bytes and text to the printer's output stream. connect must succeed first, because it
 * initializes the SDK and creates both devices, and printText and cutPaper use printer without a
 * null check. I/O failures close the printer and rethrow as PrinterException. Bitmap, drawer and
 * QR methods are empty, and supportsImages reports false.
 */
package app.printer2;

import android.content.Context;
import android.graphics.Bitmap;

import com.posin.device.CustomerDisplay;
import com.posin.device.Printer;
import com.posin.device.SDK;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

import tracker.ExceptionTracker;
import model.PrinterModel;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;

public final class PosinPrinter extends PrinterBase {
    public CustomerDisplay customerDisplay;
    public Printer printer;

    public PosinPrinter(PrinterModel printerModel, Context context, ContextHolder contextHolder, ExceptionTracker appLogger) {
        super(printerModel, context, contextHolder, appLogger);
    }

    @Override
    public final void connect() throws PrinterException {
        try {
            SDK.init(this.context);
            this.printer = Printer.newInstance();
            this.customerDisplay = CustomerDisplay.newInstance();
            this.customerDisplay.reset();
            if (this.printer.ready()) {
                // ESC @: initialize the printer
                this.printer.getOutputStream().write(new byte[]{27, '@'});
                this.printer.getOutputStream().write("\n".getBytes());
                return;
            }
            // Reached when ready() is false. The PrinterException thrown next is itself caught
            // below, so closePrinter runs a second time and a fresh exception with the same code
            // leaves the method.
            closePrinter();
            throw new PrinterException(8);
        } catch (Throwable th) {
            closePrinter();
            throw new PrinterException(8);
        }
    }

    @Override
    public final boolean supportsImages() {
        return false;
    }

    @Override
    public final void printBitmap(Bitmap bitmap) throws PrinterException {
    }

    public final int getLargeFontColumns() {
        return 16;
    }

    @Override
    public final int getLineWidth() {
        return 48;
    }

    public final int getMediumFontColumns() {
        return 38;
    }

    @Override
    public final void openDrawer() throws PrinterException {
    }

    @Override
    public final void printQrCode(String str) throws PrinterException {
    }

    @Override
    public final void disconnect() throws PrinterException {
        // The null checks let disconnect run before connect, or after a failed connect, without
        // throwing.
        Printer printer2 = this.printer;
        if (printer2 != null) {
            printer2.close();
        }
        CustomerDisplay customerDisplay2 = this.customerDisplay;
        if (customerDisplay2 != null) {
            customerDisplay2.close();
        }
    }

    /**
     * Releases only the printer; the customer display stays open until disconnect.
     */
    public final void closePrinter() {
        Printer printer2 = this.printer;
        if (printer2 != null) {
            printer2.close();
        }
    }

    @Override
    public final void cutPaper(boolean partial) throws PrinterException {
        try {
            // Five line feeds advance the paper before the cut command.
            this.printer.getOutputStream().write("\n\n\n\n\n".getBytes());
            // GS V 0: cut the paper
            this.printer.write(new byte[]{29, 'V', 0});
        } catch (IOException unused) {
            closePrinter();
            throw new PrinterException(7);
        }
    }

    @Override
    public final void printText(String str) throws PrinterException {
        try {
            StringBuilder sb = new StringBuilder();
            // split drops trailing empty strings, so "a\n\n" prints as "a\n". Every kept line gets
            // its own newline, and empty input still prints one line feed.
            for (String str2 : str.split("\n")) {
                if (this.alignment == 7) {
                    // Pads to 48 columns, the same width getLineWidth reports. For "TOTAL", 43
                    // spaces split into 21 on the left and 22 on the right, and lines over 48
                    // characters stay unchanged.
                    str2 = StringUtils.center(str2, 48, " ");
                }
                sb.append(str2);
                sb.append("\n");
            }
            String sb2 = sb.toString();
            // getBytes encodes the joined text in the platform default charset.
            this.printer.getOutputStream().write(sb2.getBytes());
        } catch (IOException unused) {
            closePrinter();
            throw new PrinterException(7);
        }
    }
}
