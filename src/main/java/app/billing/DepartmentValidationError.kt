package app.billing

/**
 * A required field of the department screen left empty (SaveValidationTask kind 0); the screen
 * marks the field.
 */
enum class DepartmentValidationError {
    MISSING_DESCRIPTION,
    MISSING_TAX,
    MISSING_SALES_TYPE,
}
