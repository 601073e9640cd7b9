/*
 * Creates table_map and room_map with CREATE TABLE IF NOT EXISTS. A rerun therefore leaves both
 * tables untouched, including any existing table whose columns differ from these definitions.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object TableMapMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        // table_map holds idTable and idRoomMap only as NOT NULL TEXT, with no FOREIGN KEY, so
        // creating it before room_map works. seatsAvailable is its only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS table_map(" +
                "id TEXT PRIMARY KEY, " +
                "idTable TEXT NOT NULL, " +
                "idRoomMap TEXT NOT NULL, " +
                "tableWidth INTEGER NOT NULL, " +
                "tableHeight INTEGER NOT NULL, " +
                "positionX INTEGER NOT NULL, " +
                "positionY INTEGER NOT NULL, " +
                "tableShape TEXT NOT NULL, " +
                "rotation INTEGER NOT NULL, " +
                "seatsAvailable INTEGER, " +
                "live INTEGER NOT NULL," +
                "clock INTEGER NOT NULL," +
                "lastUpdate INTEGER NOT NULL)"
        )

        // Every room_map column except the primary key is NOT NULL without a default, so inserts
        // must supply all eleven of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_map(" +
                "id TEXT PRIMARY KEY, " +
                "idRoom TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "mapWidth INTEGER NOT NULL, " +
                "mapHeight INTEGER NOT NULL, " +
                "defaultTableWidth INTEGER NOT NULL, " +
                "defaultTableHeight INTEGER NOT NULL," +
                "position INTEGER NOT NULL, " +
                "active INTEGER NOT NULL, " +
                "live INTEGER NOT NULL," +
                "clock INTEGER NOT NULL," +
                "lastUpdate INTEGER NOT NULL)"
        )
    }
}
