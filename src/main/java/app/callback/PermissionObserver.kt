/*
 * Creates a single-permission request launcher with the activity result registry when the observed
 * lifecycle owner is created. Each grant result goes to whichever listener is set at that moment.
 * If the listener is null, the result is dropped.
 */
package app.callback

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import messaging.screen.PermissionListener
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

internal class PermissionObserver(
    private val registry: ActivityResultRegistry,
    private val activity: MessagingActivity
) : DefaultLifecycleObserver {

    internal lateinit var permissionLauncher: ActivityResultLauncher<String>
    internal var permissionListener: PermissionListener? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The launcher is lateinit and is only assigned here, so launching before onCreate throws.
        // The registration is tied to the owner's lifecycle under a fixed key.
        permissionLauncher = registry.register(
            SINGLE_PERMISSION_KEY,
            owner,
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            permissionListener?.onResult(isGranted)
        }
    }

    companion object {
        internal const val SINGLE_PERMISSION_KEY = "SINGLE_PERMISSION_KEY"
    }

}
