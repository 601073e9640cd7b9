/*
 * Returns a new list of the items that pass a predicate, in their original order.
 */
package app.util3

object FilterHelper {
    class Marker;

    fun <A> filter(
        list: List<A>,
        filterFn: (A) -> Boolean
    ): List<A> {
        // A fresh list is returned even when every item passes.
        val out = mutableListOf<A>()
        for (item in list) {
            if (filterFn(item)) {
                out.add(item)
            }
        }
        return out
    }
}
