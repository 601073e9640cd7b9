package app.error

/**
 * The failure the kit reports when the user's JWT has expired: the user's access is given up, to be
 * restored with a fresh JWT.
 */
class RetryableException : Exception("The user's JWT has expired")
