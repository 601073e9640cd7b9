package app.cashflow;

/**
 * How the cash flow of a work shift is kept: the CASH_FLOW setting's value and a reconciliation's
 * workshift type, stored by name.
 */
public enum CashFlowMode {
    DISABLED,
    WITH_DEPOSIT_AND_MANUAL_READING
}
