package model;

/** The kind of a stock movement. */
public enum MovementType {
    SALE,
    RETURN_FROM_CUSTOMER
}
