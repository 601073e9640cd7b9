package sumup.reader;

import java.util.HashMap;

/**
 * Callers rely on the string values, not the field names: editing a string changes the name, key
 * or value it stands for, while renaming a field does not. The boolean values match
 * String.valueOf(boolean).
 */
public final class PythiaLogKeys
    {
    /**
     * This class contains the PYTHIA log message names and keys.
     */

    /**
     * This field contains the name of the BtCycle PYTHIA log message.
     */
    public static final String PYTHIA_MESSAGE_BT_CYCLE = "BtCycle";

    /**
     * This field contains the key for the "bt_status" value of the BtCycle PYTHIA messages.
     */
    public static final String PYTHIA_LOG_BT_STATUS = "bt_status";

    /**
     * This field contains the key for the "bt_cycle" value of the BtCycle PYTHIA messages.
     */
    public static final String PYTHIA_LOG_BT_CYCLE = "bt_cycle";

    /**
     * This field contains the key for the "success" value of the BtCycle PYTHIA messages.
     */
    public static final String PYTHIA_LOG_SUCCESS = "success";

    /**
     * This field contains the string representing the true value for boolean PYTHIA message values.
     */
    public static final String PYTHIA_LOG_VALUE_TRUE = "true";

    /**
     * This field contains the string representing the false value for boolean PYTHIA message values.
     */
    public static final String PYTHIA_LOG_VALUE_FALSE = "false";

    /**
     * The map argument is not used.
     */
    public PythiaLogKeys(HashMap map)
        {
        }
    }
