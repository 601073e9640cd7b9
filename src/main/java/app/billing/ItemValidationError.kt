package app.billing

/**
 * A required field of the item screen left empty (ItemValidationTask); the screen marks the field.
 */
enum class ItemValidationError {
    MISSING_DESCRIPTION,
    MISSING_DEPARTMENT,
    MISSING_CATEGORY,
    MISSING_PRICE,
}
