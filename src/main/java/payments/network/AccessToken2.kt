/*
 * Holds one access token string; kotlinx serialization identifies this class by the fixed serial
 * name given below instead of the class name.
 */
package payments.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.payments.network.impl.AccessToken")
data class AccessToken2(
    val token: String
) {
    override fun toString(): String = "AccessToken(token=$token)"
}
