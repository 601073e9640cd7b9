/*
 * Sets up DatabaseManager's static instance and helper once at start-up, and gives the helper the
 * application context and a SchemaMigration.
 */
package com.torvifen.cassanova.lite.ui.application.initializer

import app.ui2.AppInitializer2
import com.torvifen.cassanova.lite.ui.application.App
import app.db.migration.AppDatabaseHelper
import app.db.migration.DatabaseManager
import javax.inject.Inject
import app.upgrade.SchemaMigration

class DatabaseManagerInitializer @Inject constructor() : AppInitializer2 {
    override fun initialize(app: App) {
        val schemaMigration = SchemaMigration()
        synchronized(DatabaseManager::class.java) {
            if (DatabaseManager.instance == null) {
                DatabaseManager.instance = DatabaseManager()
                DatabaseManager.helper = AppDatabaseHelper(app.applicationContext, schemaMigration)
                // Reading writableDatabase forces the database open during start-up; the result is
                // thrown away and the helper is closed right after.
                DatabaseManager.helper.writableDatabase
                DatabaseManager.helper.close()
            }
        }
    }
}
