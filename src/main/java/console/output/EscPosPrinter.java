/*
 * Defines the ESC/POS byte sequences as int constants and an abstract output channel (connection,
 * raw bytes, command ints, text, status read, close) that subclasses supply. The two final methods
 * build on that channel: printBitmap turns an Android Bitmap into raster bands 24 dots high, sent
 * with bit-image mode 33, and printQrCode sends five command blocks, each starting with the GS
 * value, and stores the message bytes in the fourth. setConnection must be called before any
 * write, because every write goes through the subclass's connection.
 */
package console.output;

import android.graphics.Bitmap;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

public abstract class EscPosPrinter {

    public static final int NUL = 0x00;
    public static final int LF = 0x0A;
    public static final int FF = 0x0C;
    public static final int SP = 0x14;
    public static final int GS = 0x1D;
    public static final int ESC = 0x1B;
    public static final int DC1 = 0x11;
    public static final int DLE = 0x10;
    public static final int EOT = 0x04;
    public static final int ACK = 0x06;

    // Inizializza la stampante.
    public static final int[] INIT = { ESC, 0x40 }; // 1B 40

    // Metti carta e taglia carta.
    public static final int[] CUT_PAPER = { ESC, 0x6D }; // 1B 6D
    // Metti carta
    public static final int[] BEFORE_CUT_PAPER_USB = { ESC, 0x64, 0x06 }; // 1B 64 06
    // Taglia carta
    public static final int[] CUT_PAPER_USB = { ESC, 0x69 }; // 1B 69

    // Bold mode
    public static final int[] BOLD_MODE_ON = { ESC, 0x45, 0x01 };
    public static final int[] BOLD_MODE_OFF = { ESC, 0x45, 0x00 };

    // Reverse mode
    public static final int[] REVERSE_MODE_ON = { GS, 0x42, 0x01 };
    public static final int[] REVERSE_MODE_OFF = { GS, 0x42, 0x00 };

    // Align
    public static final int[] ALIGN_LEFT = { ESC, 0x61, 0x30 };
    public static final int[] ALIGN_CENTER = { ESC, 0x61, 0x31 };
    public static final int[] ALIGN_RIGHT = { ESC, 0x61, 0x32 };

    // Bitmap: mode 33 (1B 2A 21 nL nH d1...dk)
    public static final int[] SELECT_BIT_IMAGE_MODE = { ESC, 0x2A, 0x21 };

    public static final int[] SELECT_PAGE_MODE = { ESC, 0x4C };
    public static final int[] SELECT_STANDARD_MODE = { ESC, 0x53 };
    /**
     * Line-spacing presets. printBitmap uses the 24 value so that consecutive 24-dot bands touch,
     * then switches to 30 when it finishes.
     */
    public static final int[] SET_LINE_SPACING_18 = { ESC, 0x33, 0x12 };
    public static final int[] SET_LINE_SPACING_24 = { ESC, 0x33, 0x18 };
    public static final int[] SET_LINE_SPACING_30 = { ESC, 0x33, 0x1E };
    public static final int[] SET_LINE_SPACING_DEFAULT = { ESC, 0x32 };

    /**
     * Character size presets chosen by PrinterDriver.applyTextStyle; the first byte is the GS
     * value written as a literal.
     */
    public static final int[] NORMAL_HEIGHT = { 0x1D, 0x21, 0x00 };
    public static final int[] DOUBLE_HEIGHT = { 0x1D, 0x21, 0x01 };
    public static final int[] DOUBLE_WIDTH = { 0x1D, 0x21, 0x10 };
    public static final int[] DOUBLE_HEIGHT_DOUBLE_WIDTH = { 0x1D, 0x21, 0x11 };

    public static final int[] ESC_OPEN_DRAWER = { 27, 112, 48, 55, 121 };

    public static final int ESC_POS_BARCODE_UPCA = 0;
    public static final int ESC_POS_BARCODE_UPCE = 1;
    public static final int ESC_POS_BARCODE_EAN13 = 2;
    public static final int ESC_POS_BARCODE_EAN8 = 3;
    public static final int ESC_POS_BARCODE_CODE39 = 4;
    public static final int ESC_POS_BARCODE_ITF = 5;
    public static final int ESC_POS_BARCODE_CODABAR = 6;

    // Read printer status
    public static final int[] ESC_POS_READ_STATUS = { DLE, EOT, 1 };


    /**
     * Receives the transport object, which each subclass casts to its own type. SocketPrinter
     * expects a java.net.Socket, so passing another type fails in the cast.
     */
    public abstract void setConnection(Object connect);

    public abstract void writeText(String text) throws IOException;

    public abstract void writeBytes(byte... bytes) throws IOException;

    /**
     * Takes command bytes as ints so that the constant arrays can be passed directly;
     * SocketPrinter writes the low 8 bits of each one.
     */
    public abstract void writeCommand(int... data) throws IOException;

    /**
     * PrinterDriver.checkStatus treats a false result as a failure.
     */
    public abstract Boolean readStatus() throws IOException;

    public abstract void close() throws IOException;


    /**
     * Stampa la bitmap.
     */
    public final void printBitmap(Bitmap bitmap) throws IOException {
        // Feeds a line first so the image starts on a fresh line.
        writeCommand(LF);
        int widthBmp = bitmap.getWidth();
        int heightBmp = bitmap.getHeight();
        int RGB;
        String blackWhite;
        // Copies every ARGB pixel into a row-major matrix indexed [y][x], so the band loop below
        // can read rows beyond the current one.
        int[][] pixMatrix = new int[heightBmp][widthBmp];
        for (int w = 0; w < heightBmp; w++) {
            for (int v = 0; v < widthBmp; v++) {
                RGB = bitmap.getPixel(v, w);
                pixMatrix[w][v] = RGB;
            }
        }
        writeCommand(SET_LINE_SPACING_24);
        // Each pass prints one band of 24 pixel rows. A 50-row image takes passes at t = 0, 24 and
        // 48, and the last pass holds rows 48 and 49 plus 22 white rows.
        for (int t = 0; t < pixMatrix.length; t += 24) {
            writeCommand(SELECT_BIT_IMAGE_MODE);
            // Sends the column count as nL then nH, low byte first. A width of 300 gives 44 and 1,
            // because 44 + 1 * 256 = 300.
            writeBytes((byte) (pixMatrix[t].length & 255), (byte) ((pixMatrix[t].length >> 8) & 255));

            for (int x = 0; x < pixMatrix[t].length; x++) {
                // Each column becomes 3 bytes covering 24 vertical dots; byte s holds rows t + 8s
                // to t + 8s + 7.
                byte[] slice = {0, 0, 0};

                for (int s = 0; s < 3; s++) {
                    byte k2 = 0;
                    for (int b2 = 0; b2 < 8; b2++) {
                        int y = (t + s * 8) + b2;
                        blackWhite = "0";
                        // Rows below the bottom of the image stay white, which pads the last band.
                        if (y < pixMatrix.length) {
                            int col = pixMatrix[y][x];
                            int A = ((col >> 24) & 255);
                            // Only fully opaque pixels can print black. Any transparency, even
                            // alpha 254, leaves the dot white.
                            if (A == 0xff) {
                                int R = ((col >> 16) & 255);
                                int G = ((col >> 8) & 255);
                                int B = (col & 255);

                                // Weighted luminance decides the dot. RGB (200, 100, 50) gives
                                // 59.8 + 58.7 + 5.7 = 124.2, which is below 127, so the dot prints
                                // black. RGB (128, 128, 128) gives 128 and stays white.
                                double L = 0.299 * R + 0.587 * G + 0.114 * B;
                                if (L < 127) blackWhite = "1";
                            }
                        }
                        // Sets bit 7 - b2, so the topmost row of each group of 8 lands in the most
                        // significant bit: b2 = 0 sets 0x80 and b2 = 7 sets 0x01.
                        k2 = (byte) (k2 | ((byte) (Integer.parseInt(blackWhite) << (7 - b2))));
                    }

                    slice[s] = k2;
                }
                writeBytes(slice);
            }
            // The line feed ends the band and advances the paper by the 24-dot spacing set above.
            writeCommand(LF);
        }
        // Leaves the line spacing at the 30 preset rather than the printer default.
        writeCommand(SET_LINE_SPACING_30);
    }

    /**
     * Stampa un qr Code
     *
     * @param message è il messaggio da inserire nel qr code
     */
    public final void printQrCode(String message) throws IOException {

        // Encodes with the platform default charset, so the stored length counts bytes, not
        // characters.
        byte[] data = message.getBytes();
        // The length field of the store block counts the data plus its 3 fixed bytes. 300 message
        // bytes give 303, sent as pL = 47 and pH = 1 (47 + 256 = 303).
        int storeLen = data.length + 3;
        int store_pL = storeLen % 256;
        int store_pH = storeLen / 256;
        writeBytes(
                (byte) 29, (byte) 40,
                (byte) 107, (byte) 4, (byte) 0, (byte) 49, (byte) 65, (byte) 50, (byte) 0
        );
        writeBytes(
                (byte) 29, (byte) 40,
                (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 67, (byte) 5
        );
        writeBytes(
                (byte) 29, (byte) 40,
                (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 69, (byte) 49
        );
        // This is the only block with a variable length. Its header and the message bytes are
        // joined into one array so they go out in a single writeBytes call.
        writeBytes(
                ArrayUtils.addAll(
                        new byte[]{(byte) 29, (byte) 40, (byte) 107, (byte) (store_pL & 0xff),
                                (byte) (store_pH & 0xff), (byte) 49, (byte) 80, (byte) 48},
                        data
                )
        );
        // Final fixed block, sent after the data has been stored.
        writeBytes(
                (byte) 29, (byte) 40,
                (byte) 107, (byte) 3, (byte) 0, (byte) 49, (byte) 81, (byte) 48
        );
    }
}
