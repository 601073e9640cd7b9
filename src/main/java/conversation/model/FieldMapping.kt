/*
 * Maps a form field DTO to the Field subtype its type string names, defaulting absent optional
 * values.
 */
package conversation.model

import app.form.field.MessageFieldDto
import conversation.model.Field.EmailField
import conversation.model.Field.SelectField
import conversation.model.Field.TextField

/**
 * A type matching no FieldType value makes firstOrNull give null, so else returns null.
 */
internal fun MessageFieldDto.toField(): Field? = when (FieldType.values().firstOrNull { it.value == type }) {
    // Hint comes from placeholder here; lengths default to 1 through 128.
    FieldType.TEXT -> TextField(id = id,
        name = name,
        description = description,
        label = label ?: "",
        minLength = minLength ?: 1,
        maxLength = maxLength ?: 128,
        hint = placeholder ?: "",
    )
    FieldType.EMAIL -> EmailField(
        id = id,
        name = name,
        description = description,
        label = label ?: "",
        hint = hint ?: "",
    )
    // Absent option lists become empty; maxOptions defaults to 1.
    FieldType.SELECT -> SelectField(
        id = id,
        name = name,
        description = description,
        label = label ?: "",
        options = options.orEmpty().map { FieldOption(name = it.name, label = it.label) },
        maxOptions = maxOptions ?: 1,
        preselectedOptions = preselectedOptions.orEmpty().map { FieldOption(name = it.name, label = it.label) },
    )
    else -> null
}
