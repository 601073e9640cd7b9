package app.model.customer;

/**
 * Where a customer was activated; rows store the constant's name.
 */
public enum ActivationChannel {
    CASSANOVA
}
