/*
 * Wraps one item; hashCode is the item's hash times 961, which is 31 squared.
 */
package item

data class ItemState(
    val item: Item<*> = Item<Any>()
) {
    override fun hashCode(): Int = item.hashCode() * 961

    override fun toString(): String = "ItemState(item=$item, titleColor=null, pressedColor=null)"
}
