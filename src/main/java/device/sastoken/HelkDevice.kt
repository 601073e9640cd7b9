/*
 * Serializable device description; its secondary constructor lets callers leave out osName, which
 * is then set to an empty string.
 */
package device.sastoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.torvifen.kmp.helk.HelkDevice")
data class HelkDevice (@SerialName("id") val id : String,
                       val osName : String,
                       val osVersion : String,
                       val model : String? = null){
    constructor(id: String ,osVersion: String, model : String?) :
            this(id,"",osVersion,model)
}
