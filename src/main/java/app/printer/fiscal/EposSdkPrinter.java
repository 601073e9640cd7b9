/*
 * Prints through the ePOS SDK by collecting commands in a Builder and sending it to the device in
 * one call. connect creates the Builder for the configured model, the text, QR, cut and
 * drawer-kick methods append to it, and flush hands it to sendToPrinter, which opens the printer
 * at the address in the EPOSConfig, sends and closes. openDrawer builds and sends its own Builder,
 * leaving the pending one untouched. Every append needs connect first, because builder is null
 * until then.
 */
package app.printer.fiscal;

import android.content.Context;
import android.graphics.Bitmap;

import com.epson.eposprint.Builder;
import com.epson.eposprint.EposException;
import com.epson.eposprint.Print;
import com.torvifen.cassanova.bl.printer.epson.entity.EPOSConfig;

import java.util.Iterator;

import model.PrinterModel;
import app.bill.totals.CrashReporter;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;

public final class EposSdkPrinter extends PrinterBase
{
    /**
     * Supplies the device type and address for each sendToPrinter call.
     */
    public final EPOSConfig config;
    /**
     * Column counts fixed by the constructor from the model: 38 and 48 for TM-T20, TM-T20II and
     * TM-P80, 32 and 42 for every other model.
     */
    public final int normalWidth;
    public final int wideWidth;
    public Builder builder;

    public EposSdkPrinter(Context context, EPOSConfig config, PrinterModel droid, ContextHolder current, CrashReporter crashReporter) {
        super(droid, context, current, crashReporter);
        this.config = config;
        switch(droid)
        {
        case EPSON_TMT20:
        case EPSON_TMT20II:
        case EPSON_TMP80:
            normalWidth = 38;
            wideWidth = 48;
            break;

        default:
            normalWidth = 32;
            wideWidth = 42;
            break;
        }
    }

    /**
     * Maps a model to the name handed to Builder; any model not listed yields null, which connect
     * and openDrawer pass to the Builder unchanged.
     */
    public static String modelToName(PrinterModel model)
    {
        switch(model)
        {
        case EPSON_TMT20:
            return "TM-T20";

        case EPSON_TMT88V:
            return "TM-T88V";

        case EPSON_TMT90II:
            return "TM-T90II";

        case EPSON_TMT70:
            return "TM-T70";

        case EPSON_TMT70II:
            return "TM-T70II";

        case EPSON_TMP60:
            return "TM-P60";

        case EPSON_TMT81II:
            return "TM-T81II";

        case EPSON_TMP60II:
            return "TM-P60II";

        case EPSON_TMT20II:
            return "TM-T20II";

        case EPSON_TMP80:
            return "TM-P80";

        case EPSON_TMU220:
            return "TM-U220";

        case EPSON_TMT82:
            return "TM-T82";

        case EPSON_TMT82II:
            return "TM-T82II";

        case EPSON_TMP20:
            return "TM-P20";
        }
        return null;
    }

    /**
     * Returns wideWidth, so for a TM-P80 this is 48 while getLineWidth gives 38.
     */
    public final int getNormalWidth()
    {
        return wideWidth;
    }

    @Override
    public final int getLineWidth() {
        return normalWidth;
    }

    public final int getCharSpacing() {
        return 0;
    }

    @Override
    public final void connect() throws PrinterException {
        try {
            // Replaces any earlier Builder, dropping commands that were never flushed.
            builder = new Builder(modelToName(printerModel), 0);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    @Override
    public final boolean supportsImages()
    {
        return false;
    }

    public final void addDrawerKick() throws PrinterException
    {
        try {
            builder.addPulse(-2, -2);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    @Override
    public final void openDrawer() throws PrinterException
    {
        try {
            // A separate Builder keeps this kick out of the pending job, so the drawer opens at
            // once even in the middle of a receipt.
            Builder localBuilder = new Builder(modelToName(printerModel), 0);
            localBuilder.addPulse(-2, -2);
            sendToPrinter(localBuilder);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    /**
     * Re-emitted before every text call. Flags start at 0 each time, so any style missing from
     * styles is switched off, and style values 1 and 3 need no case.
     */
    public final void applyTextStyle() throws PrinterException
    {
        try {
            int doubleHeight = 0;
            int doubleWidth = 0;

            switch(fontHeight)
            {
            case 5:
            default:
                doubleHeight = 0;
                break;

            case 6:
                doubleHeight = 1;
                break;
            }
            switch(fontWidth)
            {
            case 5:
            default:
                doubleWidth = 0;
                break;

            case 6:
                doubleWidth = 1;
                break;
            }
            // Width goes first in addTextDouble, height second.
            builder.addTextDouble(doubleWidth, doubleHeight);
            // Codes 7, 8 and 9 map to 1, 0 and 2, pairing with center, left and right in the HTTP
            // printer; other values add no alignment command.
            switch(alignment)
            {
            case 7:
                builder.addTextAlign(1);
                break;

            case 8:
                builder.addTextAlign(0);
                break;

            case 9:
                builder.addTextAlign(2);
                break;
            }
            int reverse = 0;
            int underline = 0;
            int bold = 0;

            // Order does not matter here: styles [0, 3] and [3, 0] both give bold on, whereas in
            // the HTTP printer a 3 later in the list clears it.
            for(Iterator iterator = styles.iterator(); iterator.hasNext();)
            {
                int s = ((Integer)iterator.next()).intValue();
                switch(s)
                {
                case 0:
                    bold = 1;
                    break;

                case 2:
                    underline = 1;
                    break;

                case 4:
                    reverse = 1;
                    break;
                }
            }

            builder.addTextStyle(reverse, underline, bold, 1);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    @Override
    public final void printText(String text) throws PrinterException
    {
        try {
            // Styles are re-added before every piece of text, so changes to the inherited font and
            // style fields take effect on the next printText.
            applyTextStyle();
            builder.addText(text);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    @Override
    public final void printBitmap(Bitmap bitmap) throws PrinterException
    {
    }

    @Override
    public final void printQrCode(String id)
    {
        try {
            // Starts the code on a fresh line, centers it and cuts right after it.
            builder.addText("\n");
            builder.addTextAlign(1);
            builder.addSymbol(id, 3, 10, 6, -1, -1);
            builder.addCut(1);
        }
        catch(EposException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void cutPaper(boolean image) throws PrinterException
    {
        try {
            // One line is fed before the cut; the image flag changes nothing.
            builder.addFeedLine(1);
            builder.addCut(1);
        }
        catch(EposException e)
        {
            throw new PrinterException(8);
        }
    }

    public final void sendToPrinter(Builder builder) throws PrinterException
    {
        EPOSConfig config = this.config;
        Print printer = new Print();
        // BLUETOOTH keeps device type 1 and every other connection type uses 0 for openPrinter.
        int deviceType = 1;
        int result[] = new int[1];
        try
        {
            switch(config.getDeviceType())
            {
            case BLUETOOTH:
                break;

            default:
                deviceType = 0;
                break;
            }
            printer.openPrinter(deviceType, config.getAddress());
            // 15000 is the timeout passed to sendData.
            printer.sendData(builder, 15000, result);
        }
        catch(EposException localEposException)
        {
            throw new PrinterException(8);
        } finally {
            try {
                printer.closePrinter();
            }
            catch(EposException e) { }
        }
    }

    @Override
    public final void disconnect()
    {
    }

    @Override
    public final void flush() throws PrinterException
    {
        // The builder is sent but kept, so a second flush without a new connect resends the same
        // commands.
        sendToPrinter(builder);
    }
}
