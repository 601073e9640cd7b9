package app.billing

/**
 * A missing or wrong datum of the organization screen (SaveValidationTask, any kind but 0); the
 * screen marks the field.
 */
enum class OrganizationValidationError {
    MISSING_DESCRIPTION,
    MISSING_STREET,
    MISSING_CITY,
    MISSING_VAT_NUMBER,
    MISSING_COUNTRY,
    MISSING_ZIP_CODE,
    MISSING_DISTRICT,
    INVALID_DISTRICT,
}
