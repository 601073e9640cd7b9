package network;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Callback triggered when a network is available or lost.
 * The monitor is notified of the change.
 */
public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final NetworkMonitor monitor;

    public NetworkStateCallback(NetworkMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public final void onAvailable(Network network) {
        // Networks are reported one at a time, with the network that changed and whether it is now
        // up.
        NetworkMonitor.updateNetworkState(monitor, network, true);
    }

    @Override
    public final void onLost(Network network) {
        // This passes false for a network that may earlier have been reported as available.
        NetworkMonitor.updateNetworkState(monitor, network, false);

    }
}
