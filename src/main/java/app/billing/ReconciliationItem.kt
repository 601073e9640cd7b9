package app.billing

/**
 * A row of the reconciliations tab: the closure's id, its number, date and amount.
 */
class ReconciliationItem(
    id: String?,
    description: String,
    date: String,
    amount: String
) : DocumentDescription(id, description, date, amount)
