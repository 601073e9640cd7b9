/*
 * A reply that pairs an integer result value with a list of inventories.
 */
package app.inventory.model

data class InventoryResponse(
    val result: Int,
    val inventories: List<Inventory>,
)
