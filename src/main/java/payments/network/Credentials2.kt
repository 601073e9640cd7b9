/*
 * Pairs an account code with a password as a data class with value equality.
 */
package payments.network

data class Credentials2(
    val accountCode: String,
    val password: String
) {
    override fun toString(): String = "Credentials(accountCode=$accountCode, password=$password)"
}
