package custom.android_serialport_api;

import java.io.File;
import java.io.IOException;

/**
 * Serial port accessed through the native serial_port library by a single
 * file descriptor.
 */
public class SerialPort {
    public final static int NON_BLOCKING = 0;
    public final static int BLOCKING = 1;


    /**
     * Flow control codes passed to setparameters.
     */
    public final static int FLOWCONTROL_NONE = 0;
    public final static int FLOWCONTROL_RTSCTS = 1;
    public final static int FLOWCONTROL_XONXOFF = 2;

    public final static int STOPBITS_1 = 1;
    public final static int STOPBITS_2 = 2;

    public final static int PARITY_NONE = 0;
    public final static int PARITY_ODD = 1;
    public final static int PARITY_EVEN = 2;

    public final static int DATABITS_5 = 5;
    public final static int DATABITS_6 = 6;
    public final static int DATABITS_7 = 7;
    public final static int DATABITS_8 = 8;

    static {
        System.loadLibrary("serial_port");
    }

    private static native int open(String devName, int baud, int flags);

    private native void close(int fd);


    /**
     * File descriptor of the open port, or -1 when closed.
     */
    public int fd;

    public SerialPort(File device) throws SecurityException, IOException {

        // The field would otherwise be 0. Finalize can still run when the constructor throws, and
        // -1 stops it from closing descriptor 0.
        fd = -1;

        /* Open the device at 57600 baud */

        fd = open(device.getAbsolutePath(), 57600, 0);


        // The native open reports failure as -1. The caller then gets an IOException with no
        // message.
        if (fd == -1) {
            /* Throw an exception */
            throw new IOException();
        }

    }

    private native int setparameters(int fd, int databits, int parity, int stopbits, int flowcontrol);

    /**
     * Release serial port related resources.
     */
    @Override
    public final void finalize() throws Throwable {
        // This closes the descriptor if the owner never called closePort.
        if (fd != -1) {
            closePort();
        }
    }


    /**
     * This sets 8 data bits, no parity, 1 stop bit and RTS/CTS flow control. On a closed port it
     * does nothing.
     */
    public final void configureDefaults() {
        if (fd != -1) {
            /* Force default parameters */
            setparameters(fd, DATABITS_8, PARITY_NONE, STOPBITS_1, FLOWCONTROL_RTSCTS);
        }
    }
    /**
     * Close the serial port.
     */
    public final void closePort() {
        if (fd != -1) {
            close(fd);
            // Resetting to -1 makes repeated closePort calls and a later finalize do nothing.
            fd = -1;
        }
    }

}
