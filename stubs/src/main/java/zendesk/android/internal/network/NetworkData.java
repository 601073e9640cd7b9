package zendesk.android.internal.network;

import config.ComponentData;

/**
 * Stand-in for the messaging SDK's network data (the SDK is not served by any registry): the
 * device facts its headers report, taken from the component data.
 */
public final class NetworkData {
    public final DeviceInfo deviceInfo;

    public NetworkData(ComponentData componentData) {
        this.deviceInfo = new DeviceInfo(componentData.getOsVersion());
    }

    public static final class DeviceInfo {
        public final String osVersion;

        public DeviceInfo(String osVersion) {
            this.osVersion = osVersion;
        }
    }
}
