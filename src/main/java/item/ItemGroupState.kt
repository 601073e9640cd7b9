/*
 * Wraps a list of items; hashCode is the list's hash times 961, which is 31 squared.
 */
package item

data class ItemGroupState(
    val items: List<Item<*>> = listOf()
) {
    override fun hashCode(): Int = items.hashCode() * 961

    override fun toString(): String = "ItemGroupState(items=$items, titleColor=null, pressedColor=null)"
}
