/*
 * Serializable log entry that bundles a name and message with app details, the device, and
 * optional user, sync and extra JSON data; SendRequestCoroutine encodes it as its request body.
 */
package device.sastoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.torvifen.kmp.helk.HelkLog")
data class HelkLog(val name: String,
                              val message: String,
                              val appVersion : String,
                              val appName : String,
                              val device : HelkDevice,
                              val user: HelkUser? = null,
                              val sync: HelkSync? = null,
                              val extra : JsonObject? = null
) {
    /**
     * Same as the primary constructor but without appVersion, which is filled with an empty
     * string.
     */
    constructor(name: String,
                message: String,
                appName : String,
                device: HelkDevice,
                user: HelkUser?,
                sync: HelkSync?,
                extra: JsonObject?) : this(name,message,"",appName,device,user,sync,extra
    )
}
