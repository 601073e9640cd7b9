/*
 * Holds either a value or an error. Nothing fills the unused side, so covariance lets each case
 * fit any Result.
 */
package zendesk.android

sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()
}
