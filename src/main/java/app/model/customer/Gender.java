package app.model.customer;

/**
 * A customer's gender; rows store the constant's name.
 */
public enum Gender {
    MALE, FEMALE
}
