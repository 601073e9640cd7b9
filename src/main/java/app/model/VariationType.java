package app.model;

/**
 * The kind of a price variation on an order or order item, stored by name. The constants are the
 * ones that the first commit's callers name.
 */
public enum VariationType {
    CUSTOMER,
    DISCOUNT,
    FIDELITY_CIRCUIT,
    ORGANIZATION,
    ROUNDING,
    SURCHARGE
}
