/*
 * Checked exception carrying an integer errorCode taken from these constants;
 * INVALID_ENTITY_CONFLICT and NETWORK_PROBLEM share the value 4, so errorCode alone cannot tell
 * them apart.
 */
package app.sync;

public final class SyncException extends Exception {
    public static final int DEMO = 5;
    public static final int DEVICE_INFO_NOT_FOUND = 3;
    public static final int FILE_NOT_FOUND = 2;
    public static final int INVALID_ENTITY_CONFLICT = 4;
    public static final int NETWORK_PROBLEM = 4;
    public static final int UNKNOW_SYNC_EXCEPTION = 1;
    public final int errorCode;

    public SyncException(int code) {
        this.errorCode = code;
    }

    // The second argument is accepted but ignored.
    public SyncException(int code, int detail) {
        this.errorCode = code;
    }
}
