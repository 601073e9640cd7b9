/*
 * An Item has a random UUID id and a title that is always empty. Equality compares both fields,
 * and toString prints three further fields as null.
 */
package item

import java.util.UUID

class Item<T> {
	val id: String = UUID.randomUUID().toString()
	val title: String = ""

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Item<*>) return false
		return id == other.id && title == other.title
	}

	// Three always-null slots each multiply the hash by 31.
	override fun hashCode(): Int = (id.hashCode() * 31 + title.hashCode()) * 29791

	override fun toString(): String =
		"Item(id=$id, title=$title, titleColor=null, subtitle=null, value=null)"
}
