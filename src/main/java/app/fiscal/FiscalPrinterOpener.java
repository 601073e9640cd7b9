/*
 * Opens the serial link to a fiscal printer and wraps it in a CustomFiscalPrinter. open replaces
 * any earlier PrinterConnection held in the public connection field and resets every field of the
 * new one. It starts a worker thread and a monitor thread on it, then opens the port device as a
 * file for writing and for reading. On success the connection is marked connected with status 1
 * and handed to the new printer, which shares that same object with this opener.
 */
package app.fiscal;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import app.fiscaldevice.CustomFiscalPrinter;
import app.serialport.ConnectionMonitor;
import app.serialport.ConnectionWorker;
import app.serialport.PrinterConnection;

public final class FiscalPrinterOpener {

    public PrinterConnection connection;

    public final CustomFiscalPrinter open(ConnectionMode connectionMode) throws FiscalPrinterException {
        // Only one connection is kept per opener: each call closes the previous one before
        // building a new one.
        if (this.connection != null) {
            this.connection.close();
            this.connection = null;
        }
        this.connection = new PrinterConnection();
        CustomFiscalPrinter printer = null;
        this.connection.connectionMode = ConnectionMode.Custom;
        this.connection.timeout = 1000;
        this.connection.lock = "lock";
        Boolean notConnected = this.connection.connected = Boolean.FALSE;
        this.connection.status = 0;
        this.connection.messages = new Vector<>();
        this.connection.workerThread = null;
        this.connection.lastActivityTime = System.currentTimeMillis();
        this.connection.monitorThread = null;
        this.connection.portFile = null;
        this.connection.outputStream = null;
        this.connection.inputStream = null;
        this.connection.connected = notConnected;
        (this.connection.workerThread = new Thread(new ConnectionWorker(this.connection))).start();
        (this.connection.monitorThread = new Thread(new ConnectionMonitor(this.connection))).start();
        // The caller's mode replaces the Custom value only after both threads have already been
        // started on this connection.
        this.connection.connectionMode = connectionMode;
        try {
            // The device path is fixed; the same file is opened once for output and once for
            // input, giving one stream per direction.
            this.connection.portFile = new File("/dev/ttyHS1"); // nome della porta seriale
            this.connection.outputStream = new FileOutputStream(this.connection.portFile);
            this.connection.inputStream = new FileInputStream(this.connection.portFile);
            // e' stata aperta la connessione seriale
            "DEVPORT:".concat("/dev/ttyHS1");
            connection.connected = Boolean.TRUE;
            connection.status = 1;
        } catch (Exception e) {
            String temp = "" + e.getMessage();
            // A failure opening either stream closes the new connection and throws
            // ERR_PRINTERNOTCONNECTED without trace text; the field keeps the closed connection
            // until the next open.
            connection.close();
            throw new FiscalPrinterException(FiscalPrinterException.ERR_PRINTERNOTCONNECTED, 0);
        }
        // se la connessione non e' attiva, chiuderla
        if (!connection.connected) {
            // chiudere la connessione
            if (connection != null) {
                connection.close();
                connection = null;
            }
            throw new FiscalPrinterException(FiscalPrinterException.ERR_INITCOMMUNICATIONERROR);
        }
        // Iniziare il processo di apertura/istanziazione
        if (connection == null) {
            throw new FiscalPrinterException(FiscalPrinterException.ERR_INITCOMMUNICATIONERROR);
        }
        // The returned printer and this opener hold the same PrinterConnection, so a later open on
        // this opener closes the connection that printer is using.
        printer = new CustomFiscalPrinter();
        printer.connection = connection;
        String temp = String.format("CustomFiscalPrinter Object Created! Comm Type: %d", CommunicationType.COMMTYPE_COM);
        return printer;
    }
}
