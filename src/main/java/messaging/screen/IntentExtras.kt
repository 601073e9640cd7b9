/*
 * Gives Intent a credentials string property delegated to the CREDENTIALS extra.
 */
package messaging.screen

import android.content.Intent
import messaging.handler.IntentExtra

var Intent.credentials: String by IntentExtra.StringIntentExtra("CREDENTIALS")
