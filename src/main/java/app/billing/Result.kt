package app.billing

/**
 * Either a typed payload or an error kind with an optional message.
 */
sealed class Result {
    data class Success<out T>(val data: T) : Result()
    data class Error(val errorCode: ErrorKind, val message: String?) : Result()
}
