/*
 * Classifies a reader service UUID by comparing it with UUID constants held by AirPinProfile and
 * PinPlusProfile.
 */
package app.cardreader;

import java.util.UUID;

import app.visitor.AirPinProfile;
import app.visitor.PinPlusProfile;

public final class ServiceUuids {

    public static final int SVPP_SOFTWARE_VERSION_BYTES_LENGTH = 4;

    /**
     * True for the single SOLO_UL UUID or any member of AIR_SERVICE_UUIDS.
     */
    public static boolean isAirReader(UUID serviceUuid) {
        return AirPinProfile.SOLO_UL_SERVICE_UUID.equals(serviceUuid)
                || AirPinProfile.AIR_SERVICE_UUIDS.contains(serviceUuid);
    }

    /**
     * True when the UUID equals any one of the four GMX constants.
     */
    public static boolean isGmxReader(UUID serviceUuid) {
        return PinPlusProfile.GMX_SERVICE_UUID.equals(serviceUuid)
                || PinPlusProfile.GMX_WUBLE_SERVICE_UUID.equals(serviceUuid)
                || PinPlusProfile.GMX_PINCSR_SERVICE_UUID.equals(serviceUuid)
                || PinPlusProfile.GMX_PINCSR_WAKE_FIX_SERVICE_UUID.equals(serviceUuid);
    }
}
