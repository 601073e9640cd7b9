// Stand-in for the Posin POS terminal's built-in printer (com.posin.device.Printer), which no
// registry serves. No printer is attached: it is never ready and takes no data.
package com.posin.device;

import java.io.IOException;
import java.io.OutputStream;

public class Printer {

    public static Printer newInstance() throws Throwable {
        return new Printer();
    }

    public boolean ready() {
        return false;
    }

    public OutputStream getOutputStream() throws IOException {
        throw new IOException("no printer attached");
    }

    public void write(byte[] data) throws IOException {
        throw new IOException("no printer attached");
    }

    public void close() {
    }
}
