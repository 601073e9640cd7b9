package exceptions

/** A user's JWT that decodes but may not be used to log in. */
class InvalidJwtException : Exception("Invalid JWT")
