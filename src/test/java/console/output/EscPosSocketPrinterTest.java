/*
 * Drives SocketPrinter over a real loopback TCP connection and checks the exact bytes that reach
 * the other end. Each test gets a fresh server socket, the accepted printer-side socket, and a
 * printer handed the client socket. received() closes the printer so the printer side can drain
 * everything written. One test instead writes status replies from the printer side and reads back
 * the requests that readStatus sent.
 */
package console.output;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ESC/POS bytes that SocketPrinter sends to a printer listening on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EscPosSocketPrinterTest {

    private ServerSocket server;
    private Socket printerSide;
    private SocketPrinter printer;

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
        // client. Binding to loopback keeps the socket on this machine.
        server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        // The client connects before accept() is called; the connection waits in the backlog, and
        // accept() on the next line returns it.
        Socket client = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
        printerSide = server.accept();
        // Reads on the printer side fail after five seconds instead of blocking forever when fewer
        // bytes arrive than a test expects.
        printerSide.setSoTimeout(5000);
        printer = new SocketPrinter();
        printer.setConnection(client);
    }

    @After
    public void close() throws Exception {
        printer.close();
        printerSide.close();
        server.close();
    }

    private byte[] received() throws Exception {
        // The printer is closed first so the printer side reaches end of stream, and read()
        // returns -1 once all bytes are drained.
        printer.close();
        InputStream in = printerSide.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // read can return any partial count, so chunks are appended until end of stream.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void textAndCommandsGoOutAsTheirBytes() throws Exception {
        printer.writeCommand(EscPosPrinter.INIT);
        printer.writeCommand(EscPosPrinter.BOLD_MODE_ON);
        printer.writeText("TOT 1,00\n");
        printer.writeCommand(EscPosPrinter.CUT_PAPER);

        // ESC @, then ESC E 1, then the text's ASCII bytes unchanged, then ESC m, with nothing
        // inserted between the calls.
        byte[] expected = {0x1B, 0x40, 0x1B, 0x45, 0x01,
                'T', 'O', 'T', ' ', '1', ',', '0', '0', '\n', 0x1B, 0x6D};
        assertArrayEquals(expected, received());
    }

    @Test
    public void qrCodeStoresDataWithLengthCountingThreeHeaderBytes() throws Exception {
        char[] chars = new char[300];
        Arrays.fill(chars, 'x');
        printer.printQrCode(new String(chars));

        byte[] bytes = received();
        // Model, module size and error level blocks, then store (8 + 300 bytes), then print.
        assertEquals(9 + 8 + 8 + 8 + 300 + 8, bytes.length);
        int store = 9 + 8 + 8;
        // 303 = 47 + 1 * 256
        assertArrayEquals(new byte[]{29, 40, 107, 47, 1, 49, 80, 48}, Arrays.copyOfRange(bytes, store, store + 8));
        // The print block has length 3 (pL=3, pH=0), which covers only its own 49, 81, 48.
        assertArrayEquals(new byte[]{29, 40, 107, 3, 0, 49, 81, 48},
                Arrays.copyOfRange(bytes, bytes.length - 8, bytes.length));
    }

    @Test
    public void bitmapPrintsOneBandOfOpaqueDarkDots() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(1, 0, Color.WHITE);
        bitmap.setPixel(0, 1, Color.RED);
        // Transparent is 0x00000000: black in RGB but with zero alpha, and it must not print. So a
        // dot needs to be both opaque and dark, while red counts as dark.
        bitmap.setPixel(1, 1, Color.TRANSPARENT);

        printer.printBitmap(bitmap);

        // A line feed and ESC 3 24 open the band. ESC * follows with mode 0x21 and width 2, given
        // as nL=2, nH=0. Each column takes three bytes, one bit per row from the top. Another line
        // feed and ESC 3 30 close the band.
        byte[] expected = {
                0x0A,
                0x1B, 0x33, 0x18,
                0x1B, 0x2A, 0x21, 2, 0,
                // column 0: black and red rows print, (byte) 0b1100_0000; column 1: nothing
                (byte) 0xC0, 0, 0,
                0, 0, 0,
                0x0A,
                0x1B, 0x33, 0x1E};
        assertArrayEquals(expected, received());
    }

    @Test
    public void statusWithErrorBitIsNotOk() throws Exception {
        // One reply byte is queued before each call. 0x12 reads as ok, and 0x08, which sets bit 3,
        // reads as not ok.
        printerSide.getOutputStream().write(0x12);
        assertTrue(printer.readStatus());
        printerSide.getOutputStream().write(0x08);
        assertFalse(printer.readStatus());

        // Each readStatus call sent DLE EOT 1 (0x10 0x04 1), so two calls leave six bytes. The
        // loop is needed because read can return fewer bytes than asked.
        byte[] request = new byte[6];
        int read = 0;
        InputStream in = printerSide.getInputStream();
        while (read < 6) {
            read += in.read(request, read, 6 - read);
        }
        assertArrayEquals(new byte[]{0x10, 0x04, 1, 0x10, 0x04, 1}, request);
    }

    @Test(expected = IOException.class)
    public void usbWriteToAPrinterNotFoundFails() throws Exception {
        // Writing to a device path with nothing attached must fail with IOException rather than
        // return normally.
        new UsbPrinterConnection(RuntimeEnvironment.getApplication(), "/dev/bus/usb/001/002")
                .write(new byte[]{0x1B, 0x40});
    }
}
