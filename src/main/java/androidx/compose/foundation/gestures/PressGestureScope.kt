package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

/**
 * Receiver scope of press gesture handlers.
 */
sealed interface PressGestureScope : Density {
    /**
     * Waits for the press to end.
     *
     * @return whether the press ended in a release.
     */
    suspend fun tryAwaitRelease(): Boolean

    /** Wait for the up event. */
    suspend fun awaitRelease()
}
