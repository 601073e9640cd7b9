package app.billing

/**
 * What keeps a category from being saved: its description is missing.
 */
enum class ValidationProblem {
    MISSING_DESCRIPTION,
}
