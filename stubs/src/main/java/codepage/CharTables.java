package codepage;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Stand-in for the USB printer SDK's code page tables (no registry serves that SDK). A printer
 * driver selects a table with ESC t n (ESCAPE_PREFIX then the select code of its charTable row) and
 * sends each character above 0x7F as its byte in that table. Each table lists {character, byte}
 * for the bytes 0x80..0xFF of a code page, read from the JVM's own charsets; the table ids are
 * those of the drivers' charTable rows with their select codes (0 PC437, 1 PC850, 2 PC860,
 * 3 PC863, 4 PC865, 5 PC858, 6 PC866). No model's table selects ids 7..10: they stay empty (null),
 * which the driver prints as '?'.
 */
public final class CharTables {
    private CharTables() {
    }

    /** ESC t: select character code table. */
    public static final int[] ESCAPE_PREFIX = {0x1B, 0x74};

    public static final class TableSet {
        private TableSet() {
        }

        public static final int[][] CODE_PAGE_0 = table("IBM437");
        public static final int[][] CODE_PAGE_1 = table("IBM850");
        public static final int[][] CODE_PAGE_2 = table("IBM860");
        public static final int[][] CODE_PAGE_3 = table("IBM863");
        public static final int[][] CODE_PAGE_4 = table("IBM865");
        public static final int[][] CODE_PAGE_5 = table("IBM00858");
        public static final int[][] CODE_PAGE_6 = table("IBM866");
        public static final int[][] CODE_PAGE_7 = null;
        public static final int[][] CODE_PAGE_8 = null;
        public static final int[][] CODE_PAGE_9 = null;
        public static final int[][] CODE_PAGE_10 = null;
    }

    /** The code page's bytes 0x80..0xFF with the character each stands for; null if the JVM lacks it. */
    static int[][] table(String charsetName) {
        if (!Charset.isSupported(charsetName)) {
            return null;
        }
        Charset charset = Charset.forName(charsetName);
        ArrayList<int[]> entries = new ArrayList<>();
        for (int b = 0x80; b <= 0xFF; b++) {
            CharBuffer decoded = charset.decode(ByteBuffer.wrap(new byte[]{(byte) b}));
            if (decoded.length() == 1 && decoded.charAt(0) != '\uFFFD') {
                entries.add(new int[]{decoded.charAt(0), b});
            }
        }
        return entries.toArray(new int[0][]);
    }
}
