// Stand-in for the Posin POS terminal's customer display (com.posin.device.CustomerDisplay),
// which no registry serves. No display is attached: reset and close do nothing.
package com.posin.device;

public class CustomerDisplay {

    public static CustomerDisplay newInstance() throws Throwable {
        return new CustomerDisplay();
    }

    public void reset() {
    }

    public void close() {
    }
}
