/*
 * Gives access to one private SharedPreferences file, opened once per instance from the injected
 * Application.
 */
package com.torvifen.cassanova.lite.repository

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import javax.inject.Inject

class LayoutRepository @Inject constructor(
    application: Application,
) {

    /**
     * MODE_PRIVATE limits this file to the app.
     */
    val preferences: SharedPreferences = application.getSharedPreferences("com.teamsystem.cassaessential.itemLayout", Context.MODE_PRIVATE)

    companion object {

    }

}
