package useractions

/**
 * Why a backend call failed, as the screens tell the user (BaseScreenFragment.showError).
 */
enum class ServiceError {
    CONNECTION_TIMEOUT,
    UNAUTHORIZED,
    FORCE_UPDATE,
    UNEXPECTED_ERROR,
    INTERNAL_SERVER_ERROR,
    SERVICE_UNAVAILABLE_ERROR,
}
