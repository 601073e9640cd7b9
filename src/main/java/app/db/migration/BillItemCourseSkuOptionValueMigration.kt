/*
 * Rebuilds bill_item_course_sku_option_value through TableMigrator.recreateTable with a fixed
 * four-column schema. Every column is TEXT, and all but id are NOT NULL.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl

object BillItemCourseSkuOptionValueMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        // The names passed as the column list are the same four columns the new CREATE statement
        // declares, in the same order.
        val cols = ArrayList<MigrationColumnImpl>().apply {
            add(MigrationColumnImpl().apply { name = "id" })
            add(MigrationColumnImpl().apply { name = "idBillItemCourseSku" })
            add(MigrationColumnImpl().apply { name = "idOptionValue" })
            add(MigrationColumnImpl().apply { name = "price" })
        }

        // ON DELETE CASCADE removes a row when its bill_item_course_sku parent is deleted. SQLite
        // enforces this only on connections that have foreign keys enabled.
        TableMigrator.recreateTable("bill_item_course_sku_option_value",
                "CREATE TABLE bill_item_course_sku_option_value(" +
                        "id TEXT PRIMARY KEY," +
                        "idBillItemCourseSku TEXT NOT NULL," +
                        "idOptionValue TEXT NOT NULL," +
                        "price TEXT NOT NULL," +
                        "FOREIGN KEY(idBillItemCourseSku) " +
                        "REFERENCES bill_item_course_sku(id) " +
                        "ON DELETE CASCADE)", cols, db)
    }
}
