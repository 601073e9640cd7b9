package reconciliation;

/**
 * How a daily closure was made: by the fiscal memory (MF) or the telematic recorder (RT) of a
 * fiscal printer, without a fiscal device, or by closing a work shift. Stored by its name.
 */
public enum ReconciliationType {
    MF,
    RT,
    NON_FISCAL,
    WORKSHIFT
}
