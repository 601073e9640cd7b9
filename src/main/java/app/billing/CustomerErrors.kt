package app.billing

/**
 * Why the customer screen's form cannot be saved (CustomerSaveTask); the screen marks the field.
 */
enum class CustomerErrors {
    MISSING_DESCRIPTION,
    INVALID_DISTRICT,
}
