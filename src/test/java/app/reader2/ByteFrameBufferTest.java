/*
 * Checks that ByteFrameBuffer reassembles frames built by FrameCodec.encode when their bytes
 * arrive split across append calls, handing each complete frame, unchanged, to the consumer given
 * to its constructor.
 */
package app.reader2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.frame.FrameCodec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ByteFrameBufferTest {

    @Test
    public void framesSplitAcrossReadsAreDeliveredWhole() {
        byte[] first = FrameCodec.encode(1, new byte[] {0x00, 0x02, 0x00, 0x11, 0x22});
        byte[] second = FrameCodec.encode(2, new byte[] {0x00, 0x01, 0x00, 0x33});
        List<byte[]> frames = new ArrayList<>();
        // Each complete frame is passed to frames::add, so the list records deliveries in order.
        ByteFrameBuffer buffer = new ByteFrameBuffer(frames::add);

        buffer.append(Arrays.copyOfRange(first, 0, 4));
        // Four bytes do not make a whole frame, so nothing is delivered yet.
        assertEquals(0, frames.size());
        // The second chunk is the rest of the first frame followed by the first three bytes of the
        // second, so one frame completes mid-chunk while the next begins.
        byte[] rest = new byte[first.length - 4 + 3];
        System.arraycopy(first, 4, rest, 0, first.length - 4);
        System.arraycopy(second, 0, rest, first.length - 4, 3);
        buffer.append(rest);
        buffer.append(Arrays.copyOfRange(second, 3, second.length));

        // Both frames are delivered in order, byte for byte as encoded.
        assertEquals(2, frames.size());
        assertArrayEquals(first, frames.get(0));
        assertArrayEquals(second, frames.get(1));
    }
}
