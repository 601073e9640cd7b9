package item

import zendesk.ui.android.conversation.item.a_2

// Rebuilds an item's rendering with a state that holds the given item.
fun renderItems(item: Item<*>): (a_2) -> a_2 = { itemRendering ->
    val builder = a_2.a_3()
    builder.a = itemRendering.a
    builder.a = ItemState(item)
    a_2(builder)
}

// Passes the slice of up to three characters of text starting at index to transform.
fun <R> windowTransform(text: String, transform: (CharSequence) -> R): (Int) -> R = { index ->
    val end = index + 3
    transform(text.subSequence(index, if (end < 0 || end > text.length) text.length else end))
}
