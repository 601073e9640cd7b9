package status;

/**
 * The state of a payment as the card terminal's payment app reports it in its result.
 */
public enum PaymentState {
    COMPLETED
}
