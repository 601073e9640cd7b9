package crypto.hash

/**
 * Name and block length of SHA-1 (app.util.Sha1Digest).
 */
object Sha1Constants {
    const val name = "SHA-1"

    const val blockLength = 64
}
