package conversation.model

import app.form.field.MessageDto
import datetime.DateParser

/** The store's message for one the backend sent. */
fun MessageDto.wrap(): Message2 = Message2(
    id = id,
    author = Author(
        userId = authorId,
        role = StaticSupplier.values().find { it.value == role } ?: StaticSupplier.USER,
        displayName = name.orEmpty(),
    ),
    content = when (type) {
        "text" -> MessageContent.TextContent(text = text.orEmpty())
        "image" -> MessageContent.ImageContent()
        "file" -> MessageContent.FileContent()
        else -> MessageContent.OtherContent()
    },
    createdAt = DateParser.toLocalDateTime(received)!!,
)
