/*
 * Stand-in for the Bixolon printer SDK's command table (R8 name l1.a_2), which no registry serves:
 * the ESC/POS commands BixolonPrinter frames its text, QR codes and cuts with.
 */
package l1;

public final class a_2 {
    public static final byte[] ALIGNMENT_LEFT = {0x1b, 0x61, 0x00};
    public static final byte[] ALIGNMENT_CENTER = {0x1b, 0x61, 0x01};
    public static final byte[] ALIGNMENT_RIGHT = {0x1b, 0x61, 0x02};
    public static final byte[] DEVICE_FONT_A = {0x1b, 0x4d, 0x00};
    public static final byte[] UNDERLINE_OFF = {0x1b, 0x2d, 0x00};
    public static final byte[] UNDERLINE_1DOT_THICK = {0x1b, 0x2d, 0x01};
    public static final byte[] EMPHASIZED_ON = {0x1b, 0x45, 0x01};
    public static final byte[] EMPHASIZED_OFF = {0x1b, 0x45, 0x00};
    public static final byte[] REVERSE_OFF = {0x1d, 0x42, 0x00};
    /** GS ! n: the size byte follows. */
    public static final byte[] CHARACTER_SIZE = {0x1d, 0x21};
    public static final byte[] QR_CODE_MODEL2 = {0x1d, 0x28, 0x6b, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00};
    /** The module size follows. */
    public static final byte[] QR_CODE_SIZE = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x43};
    /** The level ('0'..'3') follows. */
    public static final byte[] QR_CODE_ERROR_CORRECTION_LEVEL = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x45};
    /** The stored length (data + 3, low byte first) follows, then QR_CODE_STORE_PARAMETER. */
    public static final byte[] QR_CODE_STORE = {0x1d, 0x28, 0x6b};
    public static final byte[] QR_CODE_STORE_PARAMETER = {0x31, 0x50, 0x30};
    public static final byte[] QR_CODE_PRINT = {0x1d, 0x28, 0x6b, 0x03, 0x00, 0x31, 0x51, 0x30};
    /** GS V B n: feeds n lines and cuts partially. */
    public static final byte[] PARTIAL_CUT = {0x1d, 0x56, 0x42};

    private a_2() {
    }
}
