package useractions

/**
 * The outcome of a license check: valid, about to expire (within seven days), expired, or this
 * device no longer licensed.
 */
enum class LicenseStatus {
    OK,
    EXPIRING,
    EXPIRED,
    DEVICE_EXPIRED,
}
