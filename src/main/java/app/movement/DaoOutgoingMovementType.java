package app.movement;

/**
 * Kind of an outgoing stock movement (outgoing_movement.movementType). The first commit names no constant.
 */
public enum DaoOutgoingMovementType {

}
