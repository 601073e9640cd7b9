package app.fiscal;

/**
 * Costanti che identificano i diversi tipi di comunicazione.
 */
public class CommunicationType {
    /**
     * Plain int codes 0 to 3; open() reports COMMTYPE_COM.
     */
    public static final int COMMTYPE_BLUETOOTH = 0; // COMM_VIA_BLUETOOTH
    public static final int COMMTYPE_ETHERNET = 1; // COMM_VIA_ETHERNET
    public static final int COMMTYPE_USB = 2; // COMM_VIA_USB
    public static final int COMMTYPE_COM = 3; // COMM_VIA_COM
}
