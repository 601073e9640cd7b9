package billitems

/**
 * The outcome of StorageHandle.processDocumentOrder: whether the order bill changed since it was
 * loaded, and then the ids of its stored rows (the connected rows a bill may keep).
 */
class ConnectionCheck(@JvmField val changed: Boolean, private val storedItemIds: List<String>) {

    fun itemIds(): List<String> = storedItemIds
}
