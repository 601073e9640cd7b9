/*
 * Shows a Category as its description, which must be non-null.
 */
package app.billing

import com.torvifen.cassanova.bl.items.entity.Category

class CategoryLabel(val category: Category) {
    override fun toString(): String = category.description!!
}
