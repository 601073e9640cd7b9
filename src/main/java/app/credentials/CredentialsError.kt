package app.credentials

/** Why credentials could not be used. */
sealed class CredentialsError : Exception() {
    /** The channel key is not Base64 of the JSON that [ChannelKeyFields] reads. */
    object Invalid : CredentialsError()
}
