package network;

/**
 * Interface to check if we currently have a connection or not.
 */
public interface ConnectionChecker {

    /**
     * Returns true if the device is connected, false otherwise.
     */
    boolean isConnected();

    /**
     * Call this method to release and cancel all listeners registered to monitor the network state.
     */
    void shutdown();
}
