package reconciliation;

/**
 * How a daily closure was made: by the fiscal memory (MF) or the telematic recorder (RT, or an RT 10
 * recorder: RT_10) of a fiscal printer, without a fiscal device, or by closing a work shift. Stored
 * by its name.
 */
public enum ReconciliationType {
    MF,
    RT,
    RT_10,
    NON_FISCAL,
    WORKSHIFT
}
