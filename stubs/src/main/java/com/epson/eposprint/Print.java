// Stand-in for the Epson ePOS-Print SDK's printer connection (com.epson.eposprint.Print), which no
// registry serves. A printer is a device: none can be opened here, so openPrinter fails.
package com.epson.eposprint;

public class Print {

    public void openPrinter(int deviceType, String address) throws EposException {
        throw new EposException("no ePOS printer at " + address);
    }

    public void sendData(Builder builder, int timeout, int[] status) throws EposException {
        throw new EposException("printer not open");
    }

    public void closePrinter() throws EposException {
    }
}
