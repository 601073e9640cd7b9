/*
 * Holds one fixed int identifier constant named coil_request_manager.
 */
package coil;

public final class ResourceIds {
    public static final int coil_request_manager = 2131362130;
}
