/*
 * Keeps the device link alive. While state is neither 2 nor 0 and inEndpoint is set, it wakes
 * every second and, once lastActivity is more than 20 s old, writes one byte of value 24. State 2
 * ends the loop, and any other case idles in 100 ms steps.
 */
package app.usb;

public final class WatchdogTask implements Runnable
{
    @Override
    public final void run() {

        for (byte[] tmp = new byte[]{24}; ; ) {

            // Reset after each keep-alive and after each 100 ms idle pass, so the 20 s count
            // restarts after either one.
            UsbSerialDevice.lastActivity = System.currentTimeMillis();

            while (true) {

                boolean b = UsbSerialDevice.state == 2;

                if (b) return;

                b = UsbSerialDevice.state == 0;

                if (!b) {

                    if (UsbSerialDevice.inEndpoint != null) {

                        try {
                            Thread.sleep(1000);
                        } catch (Exception ignored) {
                        }

                        // send a keep-alive byte after 20 s without activity
                        b = UsbSerialDevice.lastActivity + 20000 < System.currentTimeMillis();

                        if (!b) continue;

                        try {
                            UsbSerialDevice.write(tmp);
                            break;
                        } catch (Exception e1) { break; }
                    }
                }

                try {
                    Thread.sleep(100);
                } catch (Exception e1) {
                }
                break;
            }
        }
    }

    public WatchdogTask(UsbSerialDevice _this) {
        super();
        this.UsbSerialDevice = _this;
    }

    public final UsbSerialDevice UsbSerialDevice;
}
