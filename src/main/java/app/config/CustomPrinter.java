/*
 * Drives a network printer over a raw TCP socket on port 9100. openSession connects and resets the
 * frame counter, and sendRequest frames each command, writes it and reads a one-byte ACK or NAK
 * before any reply payload. closeSession closes and drops the socket. writeBytes is sendRequest
 * with no reply buffer. Each command and outcome is appended to the inherited printerMessage log.
 * sendRequest needs the socket that openSession opened.
 */
package app.config;

import android.content.Context;

import app.bill.totals.CrashReporter;
import model.PrinterModel;
import app.printing2.ContextHolder;
import app.printing2.PrinterException;

import com.torvifen.cassanova.bl.printer.custom.entity.CustomConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class CustomPrinter extends FiscalPrinterProtocol {
    public final CustomConfig config2;
    public Socket socket;

    public CustomPrinter(Context context, CustomConfig customConfig, PrinterModel printerModel, ContextHolder contextHolder, CrashReporter crashReporter) {
        super(printerModel, context, contextHolder, crashReporter);
        this.config2 = customConfig;
    }

    @Override
    public void openSession() throws PrinterException {
        try {
            InetSocketAddress address = new InetSocketAddress(this.config2.getAddress(), 9100);
            this.socket = new Socket();
            // Reads may block for up to 120000 ms (two minutes); the connect below gives up after
            // 15000 ms.
            this.socket.setSoTimeout(120000);
            this.socket.connect(address, 15000);
            // status is the frame counter handed to buildFrame, so each new session starts
            // counting from 0.
            this.status = 0;
        } catch (IOException unused) {
            // Any connection failure, including an unresolved address, surfaces as
            // PrinterException code 7.
            throw new PrinterException(7);
        }
    }

    @Override
    public void closeSession() {
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException unused) {
            }
        }
        // The field is cleared even when close failed, so a later openSession always builds a new
        // socket.
        this.socket = null;
    }

    @Override
    public String getFailCommand() {
        return "CustomPrinter";
    }

    @Override
    public int sendRequest(byte[] bArr, byte[] bArr2) throws PrinterException {
        try {
            OutputStream outputStream = this.socket.getOutputStream();
            InputStream inputStream = this.socket.getInputStream();
            this.printerMessage = this.printerMessage.concat(new String(bArr).concat("\n"));
            // The post-increment frames with the current count: the first request after
            // openSession uses 0, the next 1.
            byte[] buildFrame = buildFrame(this.status++, bArr);
            new StringBuilder("request: ").append(new String(bArr));
            outputStream.write(buildFrame);
            outputStream.flush();
            // The printer answers with ACK (6) or NAK (21) before any payload.
            int read = inputStream.read();
            if (read == 6) {
                this.printerMessage = this.printerMessage.concat("ACK\n");
                // With an empty reply buffer, as writeBytes passes, only the ACK byte is consumed.
                if (bArr2.length == 0) {
                    return 0;
                }
                // A single read, so it may return fewer bytes than bArr2 holds, or -1 at end of
                // stream.
                return inputStream.read(bArr2);
            } else if (read == 21) {
                this.printerMessage = this.printerMessage.concat("NACK\n");
                reportFailure("CustomPrinter");
                throw new PrinterException(8);
            } else {
                this.printerMessage = this.printerMessage.concat("unknown response " + read + "\n");
                reportFailure("CustomPrinter");
                throw new PrinterException(8);
            }
        } catch (IOException unused) {
            // Socket I/O errors become code 8 without calling reportFailure, unlike the NAK and
            // unknown-byte cases.
            throw new PrinterException(8);
        }
    }

    @Override
    public void writeBytes(byte[] bArr) throws PrinterException {
        sendRequest(bArr, new byte[0]);
    }
}
