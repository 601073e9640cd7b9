package messaging.screen

/**
 * Told the answer to a runtime permission request that PermissionObserver's launcher made.
 */
internal fun interface PermissionListener {
    fun onResult(isGranted: Boolean)
}
