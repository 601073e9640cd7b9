package app.billing

/**
 * Why the tax screen's form cannot be saved (TaxViewModel.save); the screen marks the field.
 */
enum class TaxValidationError {
    MISSING_VALUE,
    MISSING_DESCRIPTION,
    MISSING_NATURE,
    NOT_NECESSARY_NATURE,
    INVALID_ATECO_CODE,
    MISSING_ATECO_CODE,
}
