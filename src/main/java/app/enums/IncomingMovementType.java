package app.enums;

/**
 * Why goods entered the stock, by the names the incoming_movement row stores (model.MovementType).
 */
public enum IncomingMovementType {
    SALE,
    RETURN_FROM_CUSTOMER
}
