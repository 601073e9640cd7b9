/*
 * Drives an ESC/POS printer over TCP or USB for the PrinterBase framework, choosing the transport
 * from the EscPosConfig device type. connect opens the channel, resets the inherited style state
 * and sends INIT. The print methods then turn that state into ESC/POS commands through
 * applyTextStyle before writing text or a QR code. Every IO failure is reported as
 * PrinterException(8), and most failure paths close the connection first. openDrawer handles its
 * own connection: it connects, sends the drawer pulse, and checkStatus then closes the connection.
 */
package console.output;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.torvifen.cassanova.bl.printer.escpos.entity.EscPosConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;

import app.bill.totals.CrashReporter;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;
import app.printing2.ReceiptPrinting;
import escpos.EscPosConnection;
import model.PrinterModel;

/**
 * Classe per la comunicazione con stampanti ESC POS
 */
public final class PrinterDriver extends PrinterBase {

    /**
     * Set by connect to the writer for the chosen transport. It is null until the first connect,
     * so every print method needs connect to have run.
     */
    public EscPosPrinter printer;
    public final EscPosConfig config;

    /**
     * A missing device type is set to TCP on the shared config object itself, so any later reader
     * of the same config also sees TCP.
     */
    public PrinterDriver(Context c, EscPosConfig config, PrinterModel model, ContextHolder ch, CrashReporter cr) {
        super(model, c, ch, cr);
        this.config = config;
        if (this.config.getDeviceType() == null) this.config.setDeviceType(EscPosConnection.TCP);
    }

    @Override
    public final void connect() throws PrinterException {
        // Inizializza la stampante
        styles = new ArrayList<>();
        // Resets the style state inherited from PrinterBase. With these values applyTextStyle
        // writes normal size, no alignment command (0 matches no case), bold off and reverse off.
        styles.add(3);
        alignment = 0;
        fontHeight = 5;
        fontWidth = 5;
        try {
            // equals is called on the device type, which the constructor guarantees is non-null.
            if (this.config.getDeviceType().equals(EscPosConnection.TCP)) {
                Socket s = new Socket();
                // Port 9100 is the common raw-printing port (the cassanova.escpos.port property
                // points it elsewhere, as at a printer on this machine). Read calls block for up to
                // 120 s, and the connect attempt gives up after 15 s.
                InetSocketAddress socketAddress = new InetSocketAddress(this.config.getAddress(), Integer.getInteger("cassanova.escpos.port", 9100));
                s.setSoTimeout(120000);
                s.connect(socketAddress, 1000 * 15);
                // The printer object is created only after the socket connects, so a failed
                // connect leaves printer at its earlier value.
                printer = new SocketPrinter();
                printer.setConnection(s);
            } else if (this.config.getDeviceType().equals(EscPosConnection.USB)) {
                // USB output goes through a LineWriter built with the configured line width. It
                // wraps a UsbPrinterConnection that uses the configured address as the device
                // name.
                printer = new LineWriter(this.config.getLineWidth());
                UsbPrinterConnection connect = new UsbPrinterConnection(context, this.config.getAddress());
                printer.setConnection(connect);
            }
            // INIT is sent on every connect, which resets the printer's own modes to match the
            // style state reset above.
            printer.writeCommand(EscPosPrinter.INIT);
        } catch (IOException e) {
            // Closes whatever printer object exists before reporting the failure.
            if (printer != null) disconnect();
            throw new PrinterException(8);
        }
    }


    @Override
    public final void disconnect() {
        try {
            // Errors from close are swallowed, so disconnect can be called from error paths
            // without hiding the original failure.
            if (printer != null) printer.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void cutPaper(boolean fullcut) throws PrinterException {
        try {
            // USB sends the feed command and then the USB cut. Other transports feed six single
            // lines and then send CUT_PAPER.
            if (this.config.getDeviceType() == EscPosConnection.USB) {
                printer.writeCommand(EscPosPrinter.BEFORE_CUT_PAPER_USB);
                printer.writeCommand(EscPosPrinter.CUT_PAPER_USB);
            } else {
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.LF);
                printer.writeCommand(EscPosPrinter.CUT_PAPER);
            }
        } catch (IOException e) {
            disconnect();
            throw new PrinterException(8);
        }
    }

    /**
     * <p>Metodo che stampa il qr code.</p><br>
     * @param Qr è la stringa che identifica il qr code da stampare
     */
    @Override
    public final void printQrCode(String Qr) throws PrinterException {
        try {
            //Adatto lo stile della stampa
            applyTextStyle();
            // Style commands are written first, so the printer's modes come from the current style
            // state before the QR blocks arrive.
            printer.printQrCode(Qr);
        } catch (IOException e) {
            disconnect();
            throw new PrinterException(8);
        }

    }


    @Override
    public final void printBitmap(Bitmap image) throws PrinterException {
        try {
            //stampo l'immagine
            printer.printBitmap(image);
        } catch (IOException e) {
            // No text style is applied for bitmaps; the image is printed under whatever modes the
            // printer currently holds.
            disconnect();
            throw new PrinterException(8);
        }
    }


    /**
     * <p>Restituisce la dimensione della carta che usa la stampante</p>
     *
     * @return intero che rappresenta la dimensione della carta
     */
    public final int getPaperWidth() {
        // All three width getters return the same configured line width.
        return this.config.getLineWidth();
    }


    @Override
    public final int getLineWidth() {
        return this.config.getLineWidth();
    }


    public final int getTextWidth() {
        return this.config.getLineWidth();
    }


    /**
     * Metodo per aprire il cassetto
     *
     * @throws PrinterException
     */
    public final void kickDrawer() throws PrinterException {
        try {
            // Unlike openDrawer, this assumes an open connection and leaves it open, and a write
            // failure is reported without disconnecting.
            printer.writeCommand(EscPosPrinter.ESC_OPEN_DRAWER);
        } catch (IOException e) {
            throw new PrinterException(8);
        }
    }

    public final boolean isStandardEscPos() {
        // True for every model except CUSTOM_ESC_POS, using compareTo for the comparison.
        return printerModel.compareTo(PrinterModel.CUSTOM_ESC_POS) != 0;
    }


    @Override
    public final void openDrawer() throws PrinterException {
        try {
            // Opens a fresh connection on each call, which also resets the style state and sends
            // INIT before the drawer command.
            connect();
            printer.writeCommand(EscPosPrinter.ESC_OPEN_DRAWER);
            // checkStatus reads the status and then closes the connection, so this call always
            // ends disconnected.
            checkStatus();
        } catch (IOException e) {
            disconnect();
            throw new PrinterException(8);
        }
    }


    /**
     * Writes the full style state on every call: one size command, at most one alignment command,
     * and explicit on or off commands for bold and reverse. Nothing left over from earlier text
     * therefore carries into this print. IO errors become PrinterException(8) without
     * disconnecting.
     */
    public final void applyTextStyle() throws PrinterException {
        try {
            // 6 = double size
            boolean doubleHeight = fontHeight != 5 && fontHeight == 6;
            // Each flag is true only for the value 6. For example, fontWidth 6 with fontHeight 5
            // selects DOUBLE_WIDTH alone.
            boolean doubleWidth = fontWidth != 5 && fontWidth == 6;
            if (doubleHeight && doubleWidth) {
                printer.writeCommand(EscPosPrinter.DOUBLE_HEIGHT_DOUBLE_WIDTH);
            } else if (doubleHeight) {
                printer.writeCommand(EscPosPrinter.DOUBLE_HEIGHT);
            } else if (doubleWidth) {
                printer.writeCommand(EscPosPrinter.DOUBLE_WIDTH);
            } else {
                printer.writeCommand(EscPosPrinter.NORMAL_HEIGHT);
            }

            // 7 = center, 8 = left, 9 = right
            switch (alignment) {
                // Values other than 7, 8 and 9, such as the 0 set by connect, send no alignment
                // command, so the printer keeps its previous alignment.
                case 7:
                    printer.writeCommand(EscPosPrinter.ALIGN_CENTER);
                    break;
                case 9:
                    printer.writeCommand(EscPosPrinter.ALIGN_RIGHT);
                    break;
                case 8:
                    printer.writeCommand(EscPosPrinter.ALIGN_LEFT);
                    break;
            }

            boolean bold = false;
            boolean reverse = false;
            // 0 = bold, 4 = inverted
            for (int s : styles) {
                // The list may hold any number of entries. Duplicates are harmless, and values
                // other than 0 and 4, such as the 3 set by connect, are ignored.
                switch (s) {
                    case 0:
                        bold = true;
                        break;
                    case 4:
                        reverse = true;
                        break;
                }
            }
            if (bold) {
                printer.writeCommand(EscPosPrinter.BOLD_MODE_ON);
            } else {
                printer.writeCommand(EscPosPrinter.BOLD_MODE_OFF);
            }
            if (reverse) {
                printer.writeCommand(EscPosPrinter.REVERSE_MODE_ON);
            } else {
                printer.writeCommand(EscPosPrinter.REVERSE_MODE_OFF);
            }
        } catch (IOException e) {
            throw new PrinterException(8);
        }
    }

    /**
     * <p>Metodo richiamato per stampare la stringa passata alla base</p>
     *
     *
     * @param text è la stringa da stampare
     */
    @Override
    public final void printText(@NonNull String text) throws PrinterException {
        try {
            applyTextStyle();
            // Style is applied again before each text write, so changes to the style fields
            // between calls take effect on the next printText.
            printer.writeText(ReceiptPrinting.toPrinterAscii(text));
        } catch (IOException e) {
            disconnect();
            throw new PrinterException(8);
        }
    }

    /**
     * @throws PrinterException se si verificano errori durante la comunicazione, o orrori segnalati dalla stampante
     */
    public final void checkStatus() throws PrinterException {
        try {
            Boolean status = printer.readStatus();
            // The connection is closed whether the status is good or bad, and also if
            // readStatus throws.
            printer.close();
            // A false status is reported with the same PrinterException(8) used for transport
            // errors, so callers cannot tell the two apart.
            if (!status) throw new PrinterException(8);
        } catch (IOException e) {
            // Closing again here covers a failure in readStatus or in close itself.
            disconnect();
            throw new PrinterException(8);
        }
    }

}
