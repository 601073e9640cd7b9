package cashflowtype;

/**
 * Why cash went into or out of the drawer during a work shift (table_cash_flow_movement.reason,
 * stored by name): the reasons the app has labels for (the cash_flow_reason_* strings).
 */
public enum CashFlowReason {
    INTERNAL_USE,
    PAYOUT,
    SUPPLIER_PAYMENT,
    SUPPLY,
    THEFT,
    WITHDRAWAL
}
