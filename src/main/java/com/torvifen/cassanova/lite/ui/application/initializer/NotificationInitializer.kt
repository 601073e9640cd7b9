/*
 * Registers the licence notification channel at start-up. Its name and description come from
 * string resources, and the compat helpers set it up before it is handed to the
 * NotificationManager.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.NotificationChannelVibration
import androidx.appcompat.app.NotificationChannelLockscreen
import androidx.compose.ui.graphics.NotificationReaderCompat
import androidx.compose.ui.graphics.ChannelDescriptionCompat
import androidx.compose.ui.graphics.ChannelLightsCompat
import androidx.compose.ui.graphics.ChannelBadgeCompat
import androidx.compose.ui.graphics.LicenseChannelCompat
import app.ui2.AppInitializer2
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.application.App
import javax.inject.Inject

class NotificationInitializer @Inject constructor(): AppInitializer2 {
    override fun initialize(app: App) {
        // Notification channels exist only from API 26 (O), so on older devices the method returns
        // before building anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val channelName = app.getString(R.string.notification_licence_channel_name)
        val channelDescription = app.getString(R.string.notification_licence_channel_description)

        ChannelLightsCompat.noOp()
        // The helpers inside apply run on the channel that licenseChannel returns, in the order
        // written.
        val channel = LicenseChannelCompat.licenseChannel(channelName).apply {
            ChannelDescriptionCompat.setDescription(this, channelDescription)
            ChannelLightsCompat.enableLights(this)
            ChannelBadgeCompat.showBadge(this)
            NotificationChannelVibration.enable(this)
            NotificationChannelLockscreen.makePublic(this)
        }

        // The safe cast gives null if the service is not a NotificationManager, and in that case
        // no channel is registered.
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        manager?.let { NotificationReaderCompat.createNotificationChannel(it, channel) }
    }
}
