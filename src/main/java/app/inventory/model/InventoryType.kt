package app.inventory.model

/**
 * Which part of an automatic drawer's cash an Inventory counts: the coins held for change
 * (deposit), the coins, or the banknotes.
 */
enum class InventoryType {
    DEPOSIT,
    COIN,
    BANKNOTE,
}
