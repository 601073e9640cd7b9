package fidelity;

/**
 * The kind of a fidelity points transaction: points earned with a sale.
 */
public enum FidelityPointsTransactionType {
    ACHIEVEMENT
}
