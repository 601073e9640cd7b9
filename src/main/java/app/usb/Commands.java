/*
 * Constant command sequences for a serial device, each an int array with values between 0 and 255.
 * readStatus and readValue turn some of them into bytes with ReceiptHelper.toByteArray and send
 * them through UsbSerialDevice.write. In the code here, readStatus sends INFO_SEQ followed by
 * INIT_A, and readValue sends READ_VALUE_CMD.
 */
package app.usb;

public final class Commands {

    /**
     * PING holds the same single value that WatchdogTask sends as its keep-alive byte.
     */
    public static final int[] PING = {24};
    public static final int[] ID_QUERY = {10};
    public static final int[] INFO_SEQ = {28, 60, 69, 80, 79, 83, 62, 24};
    public static final int[] INIT_A = {29, 73, 1};
    public static final int[] INIT_B = {29, 73, 53};
    /**
     * readStatus falls back to this command through readValue when the first status reply is 255,
     * and readValue expects exactly two bytes back.
     */
    public static final int[] READ_VALUE_CMD = {29, 73, 255};
    public static final int[] INIT_C = {29, 73, 3};
    public static final int[] SET_A = {16, 4, 20};

    public static final int[] SET_B = {27, 118};

    public static final int[] KEY_TABLE = {28, 221, 1, 255, 0};
    /**
     * PRINT_MODE_A is the two-value prefix of PRINT_MODE_B, which appends 0; TEXT_SIZE_A and
     * TEXT_SIZE_B pair up the same way.
     */
    public static final int[] PRINT_MODE_A = {27, 33};
    public static final int[] PRINT_MODE_B = {27, 33, 0};
    public static final int[] ALIGN_CENTER = {27, 97};
    /** ESC a 0: left justification. */
    public static final int[] JUST_LEFT = {27, 97, 0};
    public static final int[] TEXT_SIZE_A = {29, 33};
    public static final int[] TEXT_SIZE_B = {29, 33, 0};
    public static final int[] MARGIN_LEFT = {29, 76};
    public static final int[] PAGE_WIDTH = {29, 87};
    public static final int[] ALIGN_RIGHT = {27, 97};
    public static final int[] BARCODE_HEIGHT = {29, 104};
    public static final int[] BARCODE_WIDTH = {29, 119};
    public static final int[] BARCODE_TEXT_POS = {29, 72};
    public static final int[] SCAN_E = {31, 107, 69};
    public static final int[] SCAN_I = {31, 107, 73};
    public static final int[] STATUS_QUERY = {16, 1,1};
    public static final int[] HEAD_QUERY = {31, 72};
    /**
     * FEED_0 to FEED_3 share a two-value prefix and differ only in their last value.
     */
    public static final int[] FEED_1 = {31, 70, 1};
    public static final int[] FEED_0 = {31, 70, 0};
    public static final int[] FEED_3 = {31, 70, 3};
    public static final int[] FEED_2 = {31, 70, 2};
    public static final int[] PAPER_CUT_A = {31, 98};
    public static final int[] PAPER_CUT_B = {31, 66};
    public static final int[] LOGO_PRINT = {31, 111, 255};
    public static final int[] LOGO_DEFINE = {31, 79, 255};
    public static final int[] PRINT_BUFFER = {31, 106};
    public static final int[] SPEED_A = {31, 65};
    public static final int[] SPEED_E = {31, 69};
    public static final int[] DENSITY_W = {31, 87};
    public static final int[] DENSITY_U = {31, 85};
    public static final int[] FONT_G = {31, 71, 0};
    public static final int[] QUERY_Q = {31, 81};
    public static final int[] QUERY_P = {31, 80};
    public static final int[] CODE_PAGE = {31, 112};
    public static final int[] LANG_I = {31, 73};
    public static final int[] SENSOR_A = {31, 104, 82};
    public static final int[] SENSOR_B = {31, 104, 87};
    public static final int[] MODE_A = {31, 115, 82};
    public static final int[] MODE_B = {31, 115, 87};
    public static final int[] BATTERY_E0 = {31, 224};
    public static final int[] BATTERY_E3 = {31, 227};

}
