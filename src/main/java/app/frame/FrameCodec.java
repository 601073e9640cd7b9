package app.frame;

import android.support.v4.media.ConcatAndSumHelpers;

import java.nio.ByteBuffer;

import app.frame.FrameException;
import app.frame.status.StatusFlags;

import app.util.hex.Crc16Calculator;
import app.util.hex.HexCodec;

/** Builds framed messages from application level byte arrays and reads their status flags. */
public final class FrameCodec {

	/** Frames the given command and reads the status flags from the framed bytes. */
	public static StatusFlags decode(byte[] command) {
		// Passing -1 leaves index 3 untouched. The frame is command.length + 4 bytes and index 8
		// is read below, so command needs at least 5 bytes. FrameException from readLength must be
		// unchecked, since encode declares nothing.
		byte[] response = encode(-1, command);
		StatusFlags flags = new StatusFlags();
		byte[] valid = new byte[]{response[6], response[7]};
		HexCodec.bytesToHex(valid);
		if (response[6] == 0 && (response[7] == 0)) {
			flags.statusIsZero = true;
		} else {
			flags.statusIsZero = false;
		}
		// Java bytes are signed, so each one is masked with 0xFF before it is compared with 0xFF
		// and 0xD5.
		if (((response[6] & 0xFF) == 0xFF) && ((response[7] & 0xFF) == 0xD5)) {
			flags.statusIsFfd5 = true;
		} else {
			flags.statusIsFfd5 = false;
		}
		flags.flagBit0 = (response[8] & 0x01) == 0x01;
		flags.flagBit6 = (response[8] & 0x40) == 0x40;
		flags.flagBit7 = (response[8] & 0x80) == 0x80;
		return flags;
	}

	/**
	 * Translates an application level message into a wire message.
	 *
	 * @param messageType If >= 0 and the message has no extended length, it is written at index 3
	 */
	public static byte[] encode(int messageType, byte[] data) {
		final boolean hasTwoByteLength = hasExtendedLength(data, false);
		final int twoByteLengthOffset = hasTwoByteLength ? 1 : 0;
		final int extendedLengthExtra = hasTwoByteLength ? 4 : 0;
		// The layout is start byte 2, the data from index 1, two checksum bytes and end byte 3,
		// hence four bytes more than data. With 5 data bytes the array has 9 entries.
		byte[] bytes = new byte[data.length + 4];
		bytes[0] = 2;

		// copy data
		System.arraycopy(data, 0, bytes, 1, data.length);
		// read length
		int length = readLength(bytes);

		// add message type only if we have a message without extended length fields
		if (!hasTwoByteLength && messageType >= 0) {
			// The cast keeps only the low 8 bits of messageType. Index 3 holds data[2].
			bytes[3] = (byte) (messageType);
		}

		// update Crc
		Crc16Calculator crc16 = new Crc16Calculator();
		// number of bytes covered by the checksum
		int crcLength = ConcatAndSumHelpers.sum(twoByteLengthOffset, 3, length, extendedLengthExtra);
		crc16.update(bytes, 1, crcLength);
		// read crc
		ByteBuffer buf = ByteBuffer.allocate(2);
		// ByteBuffer writes big-endian by default, so the high checksum byte lands first, at 1 +
		// crcLength.
		buf.putShort((short) crc16.value);
		byte[] crc = buf.array();
		// and store it to bytes.
		System.arraycopy(crc, 0, bytes, 1 + crcLength, crc.length);

		// update end byte
		bytes[crcLength + 3] = (byte) 3;

		return bytes;
	}

	/**
	 * Reads the length of a message.
	 *
	 * @param bytes Message starting from version
	 */
	public static int readLength(byte[] bytes) throws FrameException {
		byte[] len;
		// Index 0 is skipped. The two length bytes are at indices 1 and 2, which in the frame
		// built by encode are data[0] and data[1].
		if (3 <= bytes.length) {
			len = new byte[2];
			System.arraycopy(bytes, 1, len, 0, 2);
		} else {
			throw new FrameException("Message too short. Does not contain two bytes for length. bytes.length: "
					+ bytes.length);
		}

		// mask out the flag bits of the first length byte
		len[0] &= ~0x80;// clear highest bit
		len[0] &= ~0x40;// clear second highest bit
		// With both flag bits cleared the length has 14 bits. For example, bytes 0xC1 0x02 give 1
		// * 256 + 2 = 258.
		int l1 = len[0] & 0xFF;
		int l2 = len[1] & 0xFF;
		return 256 * l1 + l2;
	}

	/**
	 * Check if the given message contains a length that consists of 2 bytes (=extended length)
	 *
	 * @param skipVersion If true the version byte at the beginning will be skipped.
	 */
	public static boolean hasExtendedLength(byte[] data, boolean skipVersion) {
		if (data.length >= 1 + (skipVersion ? 1 : 0)) {
			// Bit 0x80 of the first length byte marks a two-byte length. Input that is too short,
			// including empty input, counts as not extended.
			return (data[skipVersion ? 1 : 0] & 0x80) != 0;
		} else {
			return false;
		}
	}

}
