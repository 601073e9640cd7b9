/*
 * Base for the printer drivers in this package: subclasses supply a numbered print sequence
 * through runStep and may override ensureReady, while this class holds the shared connection and
 * model settings, polls status and renders text. readStatus writes a status request and collects
 * the reply until 500 ms pass without data, refreshStatus wraps it in retries, and printText turns
 * a string into style, character and code-page bytes. printText needs modelName set, and charTable
 * set for any non-ASCII character.
 */
package printer2;

import app.usb.UsbSerialBase;
import app.payment.ReceiptHelper;
import app.usb.Commands;
import reader.ReaderUtils;
import device.DeviceException;
import printer.PrintSettings;
import printer.PrinterBase;
import command.CommandBuilder;
import command.PrinterStatus;
import codepage.CharTables;

import java.util.ArrayList;

public abstract class PrinterCommand2 extends PrinterBase {
    public static final String VERSION = "2.47";

    /**
     * Result of the last refreshStatus; it stays null for models whose constructor never calls it.
     */
    public       PrinterStatus status          = null;
    public       String        modelName;
    public       int           printWidth;
    /**
     * Rows of {code page number, selector byte} searched by printText for non-ASCII characters;
     * row 0 is the page selected first.
     */
    public       int[][]       charTable;
    /**
     * Read only by refreshStatus, so it must be set before that call to have any effect.
     */
    public       boolean       retryOnFailure = false;
    public final UsbSerialBase    connection;

    public PrinterCommand2(UsbSerialBase connection) {
        this.connection = connection;
    }

    /**
     * One step of the model's print sequence. Models throw code 2 for a step they lack.
     */
    public abstract void runStep(int step) throws DeviceException;

    /**
     * Default for models without a readiness sequence: always fails with code 9, and subclasses
     * that have one override it.
     */
    public void ensureReady() throws DeviceException {
        throw new DeviceException(9L);
    }

    /**
     * Always replaces status with a fresh PrinterStatus first, so with retries off no reading
     * happens and that fresh object is kept.
     */
    public final void refreshStatus() {
        status = new PrinterStatus();
        if (retryOnFailure) {
            // Up to 5 attempts: a thrown exception of any kind moves on to the next try, and the
            // first successful read ends the loop; if all 5 throw, the fresh object stays.
            for (int retry = 0; retry < 5; retry++) {
                try {
                    status = readStatus();
                } catch (Exception ex) {
                    continue;
                }
                break;
            }
        }
    }

    /**
     * Sends the status request, gathers the reply, checks its length against the first byte and
     * reports ready from the seventh byte; a missing or malformed reply throws code 4.
     */
    public final PrinterStatus readStatus() throws DeviceException {
        PrinterStatus info = new PrinterStatus();
        byte[] buffer = new byte[1024];
        connection.reset();
        connection.write(ReceiptHelper.toByteArray(Commands.KEY_TABLE));
        // The silence timer starts right after the request is written, so a printer that never
        // answers is given up on after about 500 ms.
        long lastTime = System.currentTimeMillis();
        int size = 0;
        // Read failures count as empty reads; the loop ends only when more than 500 ms pass since
        // the last non-empty chunk.
        while (true) {
            byte[] data = null;

            try {
                data = connection.readAll();
            } catch (Exception ignored) {}

            if (data == null || data.length == 0) {
                if (System.currentTimeMillis() - lastTime > 500) break;
            } else {
                lastTime = System.currentTimeMillis();
                // Chunks are appended in arrival order; the buffer holds 1024 bytes in total,
                // beyond which System.arraycopy throws, which refreshStatus treats as a failed
                // try.
                System.arraycopy(data, 0, buffer, size, data.length);
                size += data.length;
            }
        }

        // Getting no bytes at all reports the same code 4 as a malformed reply.
        if (size == 0) throw new DeviceException(4L);

        int[] data = new int[size];
        for (int i = 0; i < size; i++) {
            // Converts signed bytes to 0..255, e.g. byte -1 becomes 255, so that the masks and bit
            // tests below work on unsigned values.
            int value = (int) buffer[i];
            data[i] = value < 0 ? (value + 256) : value;
        }

        // the low nibble of the first byte holds the reply length
        int version = data[0] & 0xF;
        // A reply passes when its length equals the nibble or exceeds it by one, e.g. a 7-byte
        // reply is accepted with nibble 7 or 6, and a reply shorter than 2 bytes always fails.
        if (size < 2 || (version != size
                && version != size - 1)) {
            throw new DeviceException(4L);
        }

        int statusByte1 = data[1];
        if (size >= 3) {
            int statusByte2 = data[2];
        }
        if (size >= 4) {
            int statusByte3 = data[3];
        }
        if (size >= 5) {
            int statusByte4 = data[4];
        }
        if (size >= 6) {
            int statusByte5 = data[5];
        }

        // ready is set only from bit 0x2 of the seventh byte; shorter replies leave it as the
        // fresh PrinterStatus has it.
        if (size >= 7 && (data[6] & 0x2) != 0) info.ready = true;

        return info;
    }

    /**
     * Writes the style bytes for settings, then the text with ASCII characters passed through and
     * others mapped through charTable's code pages, then, except for the marker model, the style
     * bytes of a default PrintSettings.
     */
    public final void printText(String text, PrintSettings settings) throws DeviceException {
        int            width    = printWidth;
        int[][]        charSets = charTable;
        UsbSerialBase connection = this.connection;

        // A missing or disconnected connection fails with code 3 before anything is sent.
        if (connection == null
                || !connection.connected) {
            throw new DeviceException(3L);
        }

        if (width < 0) {
            throw new DeviceException(2L);
        }

        if (width < 0) {
            throw new DeviceException(2L);
        }

        // Models whose name contains this marker get hand-built style bytes instead of
        // ReaderUtils.toSettingsBytes, and no style reset at the end.
        boolean isSPrint = modelName.contains("S'Print");

        // Both two-character pairs are replaced before a lone \r, otherwise \r\n would become two
        // newlines.
        text = text.replaceAll("\\r\\n", "\n");
        text = text.replaceAll("\\n\\r", "\n");
        text = text.replaceAll("\\r",   "\n");

        if (!isSPrint) {
            connection.write(ReaderUtils.toSettingsBytes(settings));
        } else {
            // Always sends SEQ1 and SEQ4, then one extra sequence for each of bold, inverted,
            // non-zero width and non-zero height in that order, all in a single write; any
            // non-zero width or height adds the same byte.
            int[] PARAM_S_SEQ1 = { 0x00 };
            int[] PARAM_S_SEQ2 = { 0x02 };
            int[] PARAM_S_SEQ3 = { 0x01 };
            int[] PARAM_S_SEQ4 = { 0x07, 0x04, 0x1B, 0x71 };
            int[] PARAM_S_SEQ5 = { 0x03 };
            int[] PARAM_S_SEQ6 = { 0x1B, 0x51 };
            CommandBuilder builder = new CommandBuilder();
            builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ1));
            builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ4));
            if (settings.bold)     builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ5));
            if (settings.inverted) builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ6));
            if (settings.width  != 0) builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ2));
            if (settings.height != 0) builder.append(ReceiptHelper.toByteArray(PARAM_S_SEQ3));
            connection.write(builder.build());
        }

        // All character output is collected here so the text goes out in a single write at the
        // end.
        CommandBuilder buffer = new CommandBuilder();
        ArrayList<Integer> page = new ArrayList<>(0);
        ArrayList<Integer> printList = new ArrayList<>(0);

        int currentIndex = 0;
        // -1 means no code page has been selected yet in this call; currentIndex is the row tried
        // first for the next character, so a page that matched stays first in line.
        int currentSet = -1;

        for (int i = 0; i < text.length(); i++) {
            char chr = text.charAt(i);
            int code = chr;

            // Only characters above 0x7F go through the code pages; the rest are appended as their
            // own value.
            if (code > 0x7F) {
                int[]      prefix  = CharTables.ESCAPE_PREFIX;
                CommandBuilder glyph;

                // Before the first non-ASCII character, row 0's page is selected by writing the
                // two prefix bytes and row 0's selector.
                if (currentSet == -1) {
                    for (int p = 0; p < 2; p++) buffer.appendByte(prefix[p]);
                    buffer.appendByte(charSets[0][1]);
                    currentSet = currentIndex = 0;
                }

                // try each code page in turn, starting from the last one that matched
                boolean printed = false;
                // Each row is tried at most once, starting at currentIndex and wrapping to 0, e.g.
                // with 6 rows and currentIndex 4 the order is 4, 5, 0, 1, 2, 3.
                for (int attempt = 0; attempt < charSets.length; attempt++) {
                    int[][] table;

                    // Column 0 of the row picks one of CODE_PAGE_0 to CODE_PAGE_10; any other
                    // value yields no table.
                    switch (charSets[currentIndex][0]) {
                        case 0: table = CharTables.TableSet.CODE_PAGE_0;  break;
                        case 1: table = CharTables.TableSet.CODE_PAGE_1;  break;
                        case 2: table = CharTables.TableSet.CODE_PAGE_2;  break;
                        case 3: table = CharTables.TableSet.CODE_PAGE_3;  break;
                        case 4: table = CharTables.TableSet.CODE_PAGE_4;  break;
                        case 5: table = CharTables.TableSet.CODE_PAGE_5;  break;
                        case 6: table = CharTables.TableSet.CODE_PAGE_6;  break;
                        case 7: table = CharTables.TableSet.CODE_PAGE_7;  break;
                        case 8: table = CharTables.TableSet.CODE_PAGE_8;  break;
                        case 9: table = CharTables.TableSet.CODE_PAGE_9;  break;
                        case 10: table = CharTables.TableSet.CODE_PAGE_10; break;
                        default:
                            table = null;
                            break;
                    }

                    // Because this glyph is non-null, an unknown page always ends the search, and
                    // later rows are not tried.
                    if (table == null) {
                        // unknown code page: print a '?' in it
                        glyph = new CommandBuilder();
                        glyph.appendByte(0x3F);
                    } else {
                        glyph = null;

                        // The scan takes the first entry whose column 0 equals the character;
                        // column 1 holds the bytes to emit.
                        for (int[] entry : table) {
                            if (chr != entry[0]) continue;
                            glyph = new CommandBuilder();
                            int glyphEntry = entry[1];
                            // Emits the low byte first and shifts right by 8 until nothing is
                            // left, so 0x1234 gives 0x34 then 0x12, and 0 still gives a single
                            // 0x00 byte.
                            do {
                                glyph.appendByte(glyphEntry & 0xFF);
                            } while ((glyphEntry >>= 8) != 0);
                            break;
                        }
                    }

                    // On a match the prefix and the row's selector are written before every such
                    // character, even when the previous character used the same page, and
                    // currentIndex stays on that row.
                    if (glyph != null) {
                        for (int p = 0; p < 2; p++) buffer.appendByte(prefix[p]);
                        buffer.appendByte(charSets[currentIndex][1]);
                        buffer.append(glyph.build());
                        printed = true;
                        break;
                    }

                    currentIndex++;
                    if (currentIndex >= charSets.length) currentIndex = 0;
                }

                // No row produced a glyph, so a plain '?' is written without any page switch.
                if (!printed) buffer.appendByte(0x3F);
            } else buffer.appendByte(chr);
        }

        connection.write(buffer.build());

        PrintSettings defaultSettings = new PrintSettings();
        // Restores the default style by sending the bytes for a new PrintSettings; the marker
        // model gets no such reset.
        if (!isSPrint) connection.write(ReaderUtils.toSettingsBytes(defaultSettings));
    }
}
