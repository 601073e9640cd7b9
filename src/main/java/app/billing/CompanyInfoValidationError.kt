package app.billing

import android.util.Patterns
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo

/**
 * Why the company info form cannot be saved; the form marks the field of each.
 */
enum class CompanyInfoValidationError {
    MISSING_NAME,
    MISSING_EMAIL,
    NOT_VALID_EMAIL,
}

/**
 * The company info's missing or invalid required fields: a name, and an e-mail address in a valid
 * form. Empty when it can be saved.
 */
fun CompanyInfo.validationErrors(): List<CompanyInfoValidationError> {
    val errors = ArrayList<CompanyInfoValidationError>()
    if (name.isNullOrBlank()) {
        errors.add(CompanyInfoValidationError.MISSING_NAME)
    }
    if (email.isNullOrBlank()) {
        errors.add(CompanyInfoValidationError.MISSING_EMAIL)
    } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
        errors.add(CompanyInfoValidationError.NOT_VALID_EMAIL)
    }
    return errors
}
