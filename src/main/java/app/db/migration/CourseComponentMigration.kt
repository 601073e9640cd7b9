/*
 * Adds missing flag and id columns to item, table_order_item, bill_item, parked_bill_item, price,
 * course and document_order. It then hands bill_item_course_sku and parked_bill_item_course_sku to
 * TableMigrator.recreateTable with new CREATE statements. Each ALTER step runs only while
 * columnExists reports its column missing, but both recreateTable calls run on every invocation.
 * Each rebuild passes a list of column names alongside the new CREATE statement, together with the
 * same database.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase
import com.torvifen.cassanova.bl.util.entity.impl.MigrationColumnImpl

object CourseComponentMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasCompositionColumn = columnExists(db,"item","composition")
        // Both item flags are added together, and only when neither column exists. If exactly one
        // of them is already present, this step adds nothing.
        if (!hasCompositionColumn && !columnExists(db,"item","soldOnlyInComposition"))
        {
            // SQLite accepts adding a NOT NULL column only with a non-null default, so existing
            // item rows read composition = 0 and soldOnlyInComposition = 0.
            db.execSQL("ALTER TABLE item ADD composition INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE item ADD soldOnlyInComposition INTEGER NOT NULL DEFAULT 0")
        }

        val hasTableOrderItemCompositionColumn = columnExists(db,"table_order_item","composition")
        if (!hasTableOrderItemCompositionColumn)
        {
            db.execSQL("ALTER TABLE table_order_item ADD composition INTEGER NOT NULL DEFAULT 0")
        }

        val hasBillItemCompositionColumn = columnExists(db,"bill_item","composition")
        if (!hasBillItemCompositionColumn)
        {
            db.execSQL("ALTER TABLE bill_item ADD composition INTEGER NOT NULL DEFAULT 0")
        }

        val hasFenteMexItemCompositionColumn = columnExists(db,"parked_bill_item","composition")
        if (!hasFenteMexItemCompositionColumn)
        {
            db.execSQL("ALTER TABLE parked_bill_item ADD composition INTEGER NOT NULL DEFAULT 0")
        }

        // The column is nullable with no default, so existing price rows get a null
        // idCourseChoice.
        val hasPriceIdCourseChoiceColumn = columnExists(db,"price","idCourseChoice")
        if (!hasPriceIdCourseChoiceColumn)
        {
            db.execSQL("ALTER TABLE price ADD idCourseChoice TEXT")
        }

        val hasCourseOrderTicketCourseNumberColumn = columnExists(db,"course","orderTicketCourseNumber")
        if (!hasCourseOrderTicketCourseNumberColumn)
        {
            db.execSQL("ALTER TABLE course ADD orderTicketCourseNumber INTEGER")
            // The backfill sits inside the same guard as the ADD, so it never overwrites numbers
            // set after the column exists. For example, a course at position 0 gets
            // orderTicketCourseNumber 1, and one at position 3 gets 4.
            db.execSQL("UPDATE course SET orderTicketCourseNumber = position+1")
        }

        val hasIdTableColumn = columnExists(db,"document_order","idTable")
        if (!hasIdTableColumn)
        {
            db.execSQL("ALTER TABLE document_order ADD idTable TEXT")
        }

        // This list has twelve names, while the CREATE statement below declares fourteen columns.
        // idOutgoingMovement and componentPrice are not in the list; both are nullable in the new
        // schema.
        val billItemCourseSku = ArrayList<MigrationColumnImpl>().apply {
            add(MigrationColumnImpl().apply { name = "id" })
            add(MigrationColumnImpl().apply { name = "idBillItem" })
            add(MigrationColumnImpl().apply { name = "idCourse" })
            add(MigrationColumnImpl().apply { name = "idSku" })
            add(MigrationColumnImpl().apply { name = "idItem" })
            add(MigrationColumnImpl().apply { name = "idCategory" })
            add(MigrationColumnImpl().apply { name = "idDepartment" })
            add(MigrationColumnImpl().apply { name = "idTax" })
            add(MigrationColumnImpl().apply { name = "idStockMovement" })
            add(MigrationColumnImpl().apply { name = "quantity" })
            add(MigrationColumnImpl().apply { name = "price" })
            add(MigrationColumnImpl().apply { name = "multiplier" })
        }

        // This call is not behind any guard. The rebuilt table keeps a foreign key to bill_item
        // with ON DELETE CASCADE, which is active only when SQLite foreign keys are enabled on the
        // connection.
        TableMigrator.recreateTable("bill_item_course_sku",
                "CREATE TABLE bill_item_course_sku(" +
                        "id TEXT PRIMARY KEY," +
                        "idBillItem TEXT NOT NULL," +
                        "idCourse TEXT NOT NULL," +
                        "idSku TEXT NOT NULL," +
                        "idItem TEXT NOT NULL," +
                        "idCategory TEXT NOT NULL," +
                        "idDepartment TEXT NOT NULL," +
                        "idTax TEXT NOT NULL," +
                        "idStockMovement TEXT," +
                        "idOutgoingMovement TEXT," +
                        "quantity TEXT NOT NULL," +
                        "price TEXT NOT NULL," +
                        "multiplier TEXT," +
                        "componentPrice TEXT," +
                        "FOREIGN KEY(idBillItem) " +
                        "REFERENCES bill_item(id) " +
                        "ON DELETE CASCADE)", billItemCourseSku, db)

        // This list has fourteen names for a fifteen-column schema. componentPrice is the nullable
        // column left out.
        val fenteMexItemCourseSku = ArrayList<MigrationColumnImpl>().apply {
            add(MigrationColumnImpl().apply { name = "id" })
            add(MigrationColumnImpl().apply { name = "idFenteMexItem" })
            add(MigrationColumnImpl().apply { name = "idCourse" })
            add(MigrationColumnImpl().apply { name = "idSku" })
            add(MigrationColumnImpl().apply { name = "idItem" })
            add(MigrationColumnImpl().apply { name = "idCategory" })
            add(MigrationColumnImpl().apply { name = "idDepartment" })
            add(MigrationColumnImpl().apply { name = "idTax" })
            add(MigrationColumnImpl().apply { name = "quantity" })
            add(MigrationColumnImpl().apply { name = "price" })
            add(MigrationColumnImpl().apply { name = "multiplier" })
            add(MigrationColumnImpl().apply { name = "live" })
            add(MigrationColumnImpl().apply { name = "clock" })
            add(MigrationColumnImpl().apply { name = "lastUpdate" })
        }

        // Unlike bill_item_course_sku, this schema declares no foreign key. live, clock and
        // lastUpdate are NOT NULL with no default, so every insert must supply them.
        TableMigrator.recreateTable("parked_bill_item_course_sku",
                "CREATE TABLE parked_bill_item_course_sku(" +
                        "id TEXT PRIMARY KEY," +
                        "idFenteMexItem TEXT NOT NULL," +
                        "idCourse TEXT NOT NULL," +
                        "idSku TEXT NOT NULL," +
                        "idItem TEXT NOT NULL," +
                        "idCategory TEXT NOT NULL," +
                        "idDepartment TEXT NOT NULL," +
                        "idTax TEXT NOT NULL," +
                        "quantity TEXT NOT NULL," +
                        "price TEXT NOT NULL," +
                        "componentPrice TEXT," +
                        "multiplier TEXT," +
                        "live INTEGER NOT NULL," +
                        "clock INTEGER NOT NULL," +
                        "lastUpdate INTEGER NOT NULL)", fenteMexItemCourseSku, db)
    }
}
