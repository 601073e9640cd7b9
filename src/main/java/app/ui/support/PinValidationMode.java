package app.ui.support;

import androidx.annotation.StringRes;

import app.resources.StringResourceIds;

/**
 * The different modes that validate a password.
 */
public enum PinValidationMode {

    /**
     * Password can contain only digits.
     */
    ONLY_DIGITS(StringResourceIds.sumup_pin_valid_only_digits, 16),

    /**
     * Password can contain only digits and letters.
     */
    DIGITS_AND_LETTERS(StringResourceIds.sumup_pin_valid_letters_and_digits, 128);

    /**
     * String resource for the message describing which characters this mode allows.
     */
    public final int messageResId;
    /**
     * Upper limit on password length in characters: 16 for digits only, 128 when letters are
     * allowed.
     */
    public final int maxLength;

    PinValidationMode(@StringRes int messageResId, int maxLength) {
        this.messageResId = messageResId;
        this.maxLength = maxLength;
    }
}
