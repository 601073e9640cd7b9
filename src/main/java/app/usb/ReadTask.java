/*
 * Background loop that drains the device's input endpoint into its shared buffer. It returns when
 * state is 2, and sleeps 50 ms per pass while state is 0 or inEndpoint is null. Otherwise it
 * blocks in bulkTransfer for up to 1000 ms per read of at most 512 bytes. It appends each received
 * byte to buffer under the lock that read() and readAll() also take.
 */
package app.usb;

public final class ReadTask implements Runnable
{
    @Override
    public final void run() {

        byte[] tmp = new byte[512];

        for (int len; true; ) {

            boolean b = UsbSerialDevice.state == 2;

            if (b) return;

            b = UsbSerialDevice.state == 0;

            if (!b) {

                if (UsbSerialDevice.inEndpoint != null) {

                    len = 0;
                    try {
                        len = UsbSerialDevice.connection.bulkTransfer(UsbSerialDevice.inEndpoint, tmp, 512, 1000);
                    } catch(Exception ignored) {
                    }

                    if (len > 0) {

                        synchronized(UsbSerialDevice.buffer) {
                            for (int i = 0; i < len; i++) UsbSerialDevice.buffer.add(tmp[i]);
                        }
                    }
                    continue;
                }
            }

            try {
                Thread.sleep(50);
            } catch (Exception ignored) {
            }
        }
    }

    public ReadTask(UsbSerialDevice _this) {
        super();
        this.UsbSerialDevice = _this;
    }

    public final UsbSerialDevice UsbSerialDevice;
}
