package app.inventory.model

/**
 * Kind of a cash denomination in an automatic drawer's inventory. Parcels carry it by name.
 */
enum class DenominationType {
    BANKNOTE,
    COIN,
}
