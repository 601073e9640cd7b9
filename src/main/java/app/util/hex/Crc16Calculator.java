package app.util.hex;

/**
 * CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF, no reflection) of the card reader
 * frames; value holds the running checksum.
 */
public final class Crc16Calculator {
    public int value = 0xFFFF;

    public void update(byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            value ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                value = (value & 0x8000) != 0 ? (value << 1) ^ 0x1021 : value << 1;
            }
            value &= 0xFFFF;
        }
    }
}
