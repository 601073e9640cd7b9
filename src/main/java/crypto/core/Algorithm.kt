package crypto.core

/**
 * Name and block length of each digest in crypto.hash.
 */
enum class Algorithm(val algorithmName: String, val blockLength: Int) {
    Adler32("Adler32", 1),
    Sha512("SHA-512", 128),
    Sha512_224("SHA-512/224", 128),
    Sha512_256("SHA-512/256", 128),
    Sm3("SM3", 64),
}
