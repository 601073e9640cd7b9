package drawerstatus;

/**
 * What an automatic cash drawer was asked to do: take a payment, or pay an amount out.
 */
public enum AutomaticDrawerOperation {
    PAYMENT,
    WITHDRAWAL
}
