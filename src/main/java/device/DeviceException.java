package device;

/**
 * A USB or serial device operation failed. The code tells why: 2 a step the model lacks, 3 no
 * connection, 4 no answer in time, 9 a command the model doesn't support.
 */
public class DeviceException extends Exception {

    public final long code;

    public DeviceException(long code) {
        this(code, 0);
    }

    public DeviceException(long code, int detail) {
        super("device error " + code + (detail != 0 ? " (" + detail + ")" : ""));
        this.code = code;
    }
}
