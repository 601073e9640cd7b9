/*
 * Sends one event through the client's _sendEvent and only prints any Throwable, so run never
 * passes a failure on to its caller.
 */
package device.sastoken

import kotlinx.serialization.json.JsonObject

class SendEventCoroutine (private val client: Helk,
                          private val name: String,
                          private val message: String,
                          private val extra : JsonObject?){
    suspend fun run(){
        try{
            client._sendEvent(name,message,extra)
        }catch (e: Throwable){
            e.printStackTrace()
        }
    }

}
