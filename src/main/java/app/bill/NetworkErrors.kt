package app.bill

import api.ServiceException as NetworkError
import useractions.ServiceError as ErrorType

/**
 * The screens' error for a failed backend call, by the call's error code (3: the server was not
 * reached). Moved here from JvmErasure.kt, where it stood among library code.
 */
fun toErrorType(error: NetworkError): ErrorType {
    return when (error.errorCode) {
        3 -> ErrorType.CONNECTION_TIMEOUT
        401 -> ErrorType.UNAUTHORIZED
        410 -> ErrorType.FORCE_UPDATE
        500 -> ErrorType.INTERNAL_SERVER_ERROR
        503 -> ErrorType.SERVICE_UNAVAILABLE_ERROR
        else -> ErrorType.UNEXPECTED_ERROR
    }
}
