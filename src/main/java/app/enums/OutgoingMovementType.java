package app.enums;

/**
 * Why goods left the stock: sold on a bill, or taken by an order.
 */
public enum OutgoingMovementType {
    SALE,
    ORDER
}
