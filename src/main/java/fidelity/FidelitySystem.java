package fidelity;

/**
 * The loyalty system a bill or a bill item is booked on.
 */
public enum FidelitySystem {
    CASSANOVA,
    NICECARD,
    WALLET
}
