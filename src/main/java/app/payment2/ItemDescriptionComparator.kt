/*
 * Orders items by description without regard to case by comparing the descriptions upper-cased in
 * Locale.ROOT, so "apple" comes before "Banana"; an argument that is not an Item fails the cast.
 */
package app.payment2

import com.torvifen.cassanova.bl.items.entity.Item
import java.util.Comparator
import java.util.Locale

class ItemDescriptionComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int = compareValues(
        (o1 as Item).description.uppercase(Locale.ROOT),
        (o2 as Item).description.uppercase(Locale.ROOT)
    )
}
