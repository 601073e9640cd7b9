/*
 * Drives a network receipt printer through a session object: connect() seeds default formatting,
 * opens a network connection to the configured address and blocks up to 30 seconds for a connect
 * signal. printText, printQrCode and cutPaper each build one command byte array and hand it to the
 * session's service through c(...). printAndWait requests a print, waits up to 30 seconds for an
 * acknowledgement and then calls session.a(). The formatting fields inherited from PrinterBase
 * (styles, alignment, fontWidth, fontHeight) are read by printText, so they must be set between
 * connect() and the print calls.
 */
package app.printer3;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.torvifen.cassanova.bl.printer.bixolon.entity.BixolonConfig;

import model.PrinterModel;

import app.bill.totals.CrashReporter;
import app.printing2.ContextHolder;
import app.printing2.PrinterBase;
import app.printing2.PrinterException;

import java.io.UnsupportedEncodingException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class BixolonPrinter extends PrinterBase {
    public static final String TAG = "BixolonPrinter";

    /**
     * Assigned only at the end of a successful connect(); every print method reads session.a
     * without a null check, so each one needs a prior successful connect.
     */
    public f1.a_2 session;
    /**
     * Read once the connect wait ends; a wait that times out forces it to false, so a late signal
     * cannot count as a connection.
     */
    public Boolean connected = Boolean.FALSE;
    public Boolean printDone = Boolean.FALSE;
    /**
     * Both semaphores start with zero permits, so tryAcquire blocks until something releases a
     * permit or the 30-second limit passes.
     */
    public Semaphore connectSemaphore;
    public Semaphore ackSemaphore;
    public final Handler handler;
    public final BixolonConfig config;

    public BixolonPrinter(Context context, BixolonConfig config, PrinterModel model, ContextHolder contextHolder, CrashReporter crashReporter) {
        super(model, context, contextHolder, crashReporter);
        this.config = config;
        // The callback receives this instance and runs on the main looper, so it can reach the
        // public fields above from the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new PrinterMessageCallback(this));
    }

    @Override
    public void connect() throws PrinterException {
        // These defaults map through printText to no text attribute (style 3), left alignment (8)
        // and text size 0 (font 5 by 5).
        styles = new ArrayList<>();
        styles.add(3);
        alignment = 8;
        fontWidth = 5;
        fontHeight = 5;

        f1.a_2 newSession = new f1.a_2();
        newSession.b = handler;
        // The session's hashCode is passed to the service, and the same value is sent with message
        // 13 when a QR code is empty.
        k1.b_2 service = new k1.b_2(newSession.hashCode(), context, handler, Looper.getMainLooper());
        newSession.a = service;
        // Created before the connection starts, so a permit released while it is still being set
        // up is not lost.
        connectSemaphore = new Semaphore(0);

        // The null check comes after the session and service are built; on this path they are
        // dropped without a call to newSession.a().
        if (config == null) {
            // printer configuration is missing, so we cannot even try the connection
            throw new PrinterException(11);
        }

        final var address = config.getAddress();
        if (address != null) {
            // replace any previous connection with a network connection to the configured address
            h1.a_2 connector = service.a;
            h1.b_2 previous = connector.a;
            if (previous != null) {
                previous.b();
                connector.a = null;
            }
            h1.c networkConnection = new h1.c(connector.b);
            connector.a = networkConnection;
            int state;
            // d is read while holding the connection's lock; only a state of 0 sets the network
            // mode and calls c(address).
            synchronized (networkConnection) {
                state = networkConnection.d;
            }
            if (state == 0) {
                connector.c = h1.a_2.a_3.CONNECT_NETWORK;
                connector.a.c(address);
            }
        } else {
            // we don't have an address for this printer connection
            throw new PrinterException(11);
        }

        try {
            // A timeout and a signal that leaves connected false both end in the failure branch
            // below.
            if (!connectSemaphore.tryAcquire(30, TimeUnit.SECONDS)) {
                connected = Boolean.FALSE;
            }

            if (!connected) {
                // On failure the new session gets a() and the session field keeps its previous
                // value.
                newSession.a();
                throw new PrinterException(7);
            }
        } catch (InterruptedException e) {
            newSession.a();
            throw new PrinterException(7);
        }
        session = newSession;
    }

    @Override
    public void disconnect() {
        // Does nothing before the first successful connect; the session field is not cleared
        // afterwards.
        if (session != null) {
            session.a();
        }
    }

    public int getMaxCharacters() {
        return 42;
    }

    public int getPaperStatus() {
        return 0;
    }

    @Override
    public void printText(String text) throws PrinterException {
        // 0 = left, 1 = center, 2 = right
        int alignment = 0;
        // Inherited alignment codes map as 7 to center and 9 to right; any other value, including
        // the seeded 8, prints left.
        if (this.alignment == 7) {
            alignment = 1;
        } else if (this.alignment == 9) {
            alignment = 2;
        }
        // 16 = emphasized, 4 = underline
        var attribute = 0;
        // styles.get(0) needs at least one entry. connect() seeds one, so printText must
        // follow a successful connect.
        if (styles.size() > 1) {
            // more than one format per line is not supported, the line is printed without attributes
            attribute = 0;
        } else {
            // Style 0 maps to emphasized (16), styles 2 and 4 map to underline (4), and any other
            // value, such as the seeded 3, leaves 0.
            int style = styles.get(0);
            if (style == 0) {
                attribute = 16;
            } else if (style == 2 || style == 4) {
                attribute = 4;
            }
        }

        // Only the exact pairs 6 by 6 (size 16) and 5 by 5 (size 0) are recognised; any other
        // combination sends size 1.
        var textSize = 1;
        if (fontHeight == 6 && fontWidth == 6) {
            textSize = 16;
        } else if (fontHeight == 5 && fontWidth == 5) {
            textSize = 0;
        }

        // This read comes before the null check, so a missing session fails even for a null text.
        k1.b_2 service = session.a;
        if (text == null) {
            return;
        }

        // encode the text with the charset of the printer's code page
        byte[] bytes;
        // service.c selects the charset; any code page without a case below falls back to an
        // encoding chosen from the default locale.
        switch (service.c) {
            case 0 -> bytes = text.getBytes(new g1.b_2(0));
            case 1 -> bytes = text.getBytes(new g1.r_2());
            case 2 -> bytes = text.getBytes(new g1.e(0));
            case 3 -> bytes = text.getBytes(new g1.j());
            case 4 -> bytes = text.getBytes(new g1.l_2());
            case 5 -> bytes = text.getBytes(new g1.n_2());
            case 16 -> bytes = text.getBytes(new g1.a0_2());
            case 17 -> bytes = text.getBytes(new g1.o_2());
            case 18 -> bytes = text.getBytes(new g1.f());
            case 19 -> bytes = text.getBytes(new g1.i_2());
            case 21 -> bytes = text.getBytes(new g1.k());
            case 22 -> bytes = text.getBytes(new g1.m_2());
            case 23 -> bytes = text.getBytes(new g1.x_2());
            case 24 -> bytes = text.getBytes(new g1.b0_2());
            case 25 -> bytes = text.getBytes(new g1.c0_2());
            case 26 -> bytes = text.getBytes(new g1.d(1));
            case 27 -> bytes = text.getBytes(new g1.q_2());
            case 28 -> bytes = text.getBytes(new g1.z_2());
            case 29 -> bytes = text.getBytes(new g1.c(0));
            case 30 -> bytes = text.getBytes(new g1.d(0));
            case 31 -> bytes = text.getBytes(new g1.u_2());
            case 33 -> bytes = text.getBytes(new g1.b_2(1));
            case 34 -> bytes = text.getBytes(new g1.t_2());
            case 35 -> bytes = text.getBytes(new g1.w_2());
            case 36 -> bytes = text.getBytes(new g1.g());
            case 37 -> bytes = text.getBytes(new g1.h_2());
            case 38 -> bytes = text.getBytes(new g1.p());
            case 39 -> bytes = text.getBytes(new g1.v_2());
            case 40 -> bytes = text.getBytes(new g1.c(1));
            case 41 -> bytes = text.getBytes(new g1.e(1));
            case 42 -> bytes = text.getBytes(new g1.s_2());
            case 47 -> bytes = text.getBytes(new g1.y_2());
            default -> {
                // no code page charset, pick an encoding from the default locale
                var locale = Locale.getDefault();
                var language = locale.getLanguage();
                var country = locale.getCountry();
                try {
                    // Comparing against a Locale's getLanguage() uses the same normalised code the
                    // default locale reports.
                    if (language.equals(new Locale("ko").getLanguage())) {
                        bytes = text.getBytes("EUC_KR");
                    } else if (language.equals(new Locale("ja").getLanguage())) {
                        bytes = text.getBytes("SHIFT_JIS");
                    } else if (language.equals(new Locale("zh").getLanguage())) {
                        if (country.equals("CN")) {
                            bytes = text.getBytes("EUC_CN");
                        } else {
                            bytes = text.getBytes("BIG5");
                        }
                    } else if (language.equals(new Locale("hi").getLanguage())) {
                        bytes = text.getBytes("UTF-16BE");
                    } else {
                        // No locale match uses the platform default charset.
                        bytes = text.getBytes();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    bytes = text.getBytes();
                }
            }
        }

        // One slot per command plus one for the size byte and one more; the last slot is never
        // written.
        int length = l1.a_2.ALIGNMENT_LEFT.length + l1.a_2.DEVICE_FONT_A.length + l1.a_2.UNDERLINE_OFF.length
                + l1.a_2.EMPHASIZED_OFF.length + l1.a_2.REVERSE_OFF.length + l1.a_2.CHARACTER_SIZE.length + 1
                + bytes.length + 1;

        // each text command starts with a randomly varied prefix
        int first;
        do {
            int nextInt = new Random().nextInt(32767);
            if (nextInt < 0) {
                nextInt = -nextInt;
            }
            // Repeats until first lies between 81 and 99.
            first = nextInt % 301 % 100;
        } while (first < 81 || first >= 100);

        int second;
        int remainder;
        do {
            int nextInt = new Random().nextInt(32767);
            if (nextInt < 0) {
                nextInt = -nextInt;
            }
            second = nextInt % 301 % 30;
            // second is drawn from 0 to 29, and the loop repeats until it is nonzero and does not
            // divide first; for example first 87 and second 10 give remainder 7.
            remainder = second > 0 && second < 30 ? first % second : 0;
        } while (remainder == 0);

        // With remainder 7: variant 2, padding 7/5 + 2 = 3, which is below 10 and becomes 17.
        int variant = remainder % 5;
        int padding = remainder / 5 + variant;
        if (padding < 10) {
            padding = 20 - padding;
        }
        ByteBuffer prefix = ByteBuffer.allocate(128);
        prefix.put(j1.c.a);
        prefix.put((byte) (first & 0xff));
        prefix.put(j1.c.b);
        prefix.put((byte) (second & 0xff));
        int offset = variant + 2;
        // Copies the first variant + 2 bytes of j1.c.h; with variant 2 that is 4 bytes.
        prefix.put(j1.c.h, 0, offset);
        switch (variant) {
            case 1 -> prefix.put(j1.c.d);
            case 2 -> prefix.put(j1.c.e);
            case 3 -> prefix.put(j1.c.f);
            case 4 -> prefix.put(j1.c.g);
            default -> prefix.put(j1.c.c);
        }
        // Continues in j1.c.h from the same offset for padding - (variant + 5) bytes; in the
        // example that is 17 - 7 = 10 bytes from index 4.
        prefix.put(j1.c.h, offset, padding - (variant + 5));
        // Only the bytes written so far are copied out, so the 128-byte scratch buffer's unused
        // tail is left behind.
        int position = prefix.position();
        ((Buffer) prefix).position(0);
        byte[] prefixBytes = new byte[position];
        prefix.get(prefixBytes, 0, position);

        // Prefix first, then alignment, font, underline, emphasis, reverse, size and the encoded
        // text, in that order.
        ByteBuffer buffer = ByteBuffer.allocate(length + position);
        buffer.put(prefixBytes);
        if (alignment == 1) {
            buffer.put(l1.a_2.ALIGNMENT_CENTER);
        } else if (alignment == 2) {
            buffer.put(l1.a_2.ALIGNMENT_RIGHT);
        } else {
            buffer.put(l1.a_2.ALIGNMENT_LEFT);
        }
        buffer.put(l1.a_2.DEVICE_FONT_A);
        if ((attribute & 4) == 4) {
            buffer.put(l1.a_2.UNDERLINE_1DOT_THICK);
        } else {
            buffer.put(l1.a_2.UNDERLINE_OFF);
        }
        if ((attribute & 0x10) == 16) {
            buffer.put(l1.a_2.EMPHASIZED_ON);
        } else {
            buffer.put(l1.a_2.EMPHASIZED_OFF);
        }
        buffer.put(l1.a_2.REVERSE_OFF);
        buffer.put(l1.a_2.CHARACTER_SIZE);
        buffer.put((byte) textSize);
        buffer.put(bytes);
        // array() returns the whole backing array, so slots that were never written go out as zero
        // bytes.
        service.c(buffer.array(), false);
    }

    @Override
    public void printQrCode(String code) throws PrinterException {
        byte[] data = code.getBytes();
        byte[] qrCode;
        // An empty string produces no command and only sends message 13 to the handler.
        if (data != null && data.length != 0) {
            ByteBuffer qrBuffer = ByteBuffer.allocate(l1.a_2.QR_CODE_MODEL2.length
                    + l1.a_2.QR_CODE_SIZE.length + 1
                    + l1.a_2.QR_CODE_ERROR_CORRECTION_LEVEL.length + 1
                    + l1.a_2.QR_CODE_STORE.length + 2
                    + l1.a_2.QR_CODE_STORE_PARAMETER.length + data.length
                    + l1.a_2.QR_CODE_PRINT.length);
            qrBuffer.put(l1.a_2.QR_CODE_MODEL2);
            qrBuffer.put(l1.a_2.QR_CODE_SIZE);
            qrBuffer.put((byte) 7);
            qrBuffer.put(l1.a_2.QR_CODE_ERROR_CORRECTION_LEVEL);
            qrBuffer.put((byte) 48);
            qrBuffer.put(l1.a_2.QR_CODE_STORE);
            // stored data length, low byte first
            qrBuffer.put((byte) ((data.length + 3) % 256));
            // For 10 data bytes the two length bytes are 13 and 0; for 300 they are 47 and 1.
            qrBuffer.put((byte) ((data.length + 3) / 256));
            qrBuffer.put(l1.a_2.QR_CODE_STORE_PARAMETER);
            qrBuffer.put(data);
            qrBuffer.put(l1.a_2.QR_CODE_PRINT);
            qrCode = qrBuffer.array();
        } else {
            qrCode = null;
        }
        if (qrCode == null) {
            // nothing to encode, report it to the handler
            session.b.obtainMessage(13, Integer.valueOf(session.hashCode())).sendToTarget();
            return;
        }
        // The QR command is sent behind a center-alignment command.
        ByteBuffer buffer = ByteBuffer.allocate(qrCode.length + l1.a_2.ALIGNMENT_LEFT.length);
        buffer.put(l1.a_2.ALIGNMENT_CENTER);
        buffer.put(qrCode);
        session.a.c(buffer.array(), false);
    }

    @Override
    public void printBitmap(Bitmap bitmap) throws PrinterException {

    }

    public void printAndWait() throws PrinterException {
        // A fresh semaphore is made before the request, so only a release that follows this
        // request can end the wait.
        ackSemaphore = new Semaphore(0);
        session.a.b(32, 1);
        try {
            // This wait blocks until a permit is released or 30 seconds pass; a timeout counts as a failed print.
            if (ackSemaphore.tryAcquire(30, TimeUnit.SECONDS) && printDone) {
                // done
            } else {
                // Success needs both a permit within 30 seconds and printDone set; a permit with
                // printDone false still fails.
                throw new PrinterException(8);
            }
        } catch (InterruptedException e) {
            throw new PrinterException(8);
        } finally {
            // a() runs whatever the outcome, the same call disconnect() makes.
            session.a();
        }
    }

    @Override
    public void flush() {
        // nothing to do
    }

    @Override
    public void cutPaper(boolean alignCenter) {
        byte[] partialCut = l1.a_2.PARTIAL_CUT;
        ByteBuffer buffer = ByteBuffer.allocate(partialCut.length + 1);
        buffer.put(partialCut);
        // PARTIAL_CUT is sent followed by the single value 2.
        buffer.put((byte) 2);
        // alignCenter is passed straight through as the second argument of c; the buffer holds no
        // alignment command.
        session.a.c(buffer.array(), alignCenter);
    }

    @Override
    public int getLineWidth() {
        return 32;
    }

    @Override
    public boolean supportsImages() {
        return false;
    }
}
