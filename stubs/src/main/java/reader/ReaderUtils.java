package reader;

import printer.PrintSettings;

/**
 * Stand-in for the USB printer SDK's settings encoder (no registry serves that SDK): turns text
 * settings into the ESC/POS commands for emphasis (ESC E n), reverse printing (GS B n),
 * character size (GS ! n), underline (ESC - n), double strike (ESC G n) and alignment (ESC a n).
 */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    public static byte[] toSettingsBytes(PrintSettings settings) {
        int size = ((settings.width & 0x7) << 4) | (settings.height & 0x7);
        return new byte[]{
                0x1B, 0x45, (byte) (settings.bold ? 1 : 0),
                0x1D, 0x42, (byte) (settings.inverted ? 1 : 0),
                0x1D, 0x21, (byte) size,
                0x1B, 0x2D, (byte) (settings.underlined ? 1 : 0),
                0x1B, 0x47, (byte) (settings.doubleStrike ? 1 : 0),
                0x1B, 0x61, (byte) settings.alignment
        };
    }
}
