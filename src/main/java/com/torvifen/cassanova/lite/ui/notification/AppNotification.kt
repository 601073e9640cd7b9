/*
 * Holds the Application and ThemeRepository it is given by its injected constructor, and exposes
 * both as public properties.
 */
package com.torvifen.cassanova.lite.ui.notification

import android.app.Application
import com.torvifen.cassanova.lite.repository.ThemeRepository
import javax.inject.Inject

class AppNotification
@Inject
constructor(
    val application: Application,
    val themeRepository: ThemeRepository,
) {
    companion object
}
