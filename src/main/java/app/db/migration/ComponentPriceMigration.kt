/*
 * Adds a nullable TEXT componentPrice column to table_order_item, bill_item_course_sku and
 * parked_bill_item_course_sku. Each table has its own columnExists guard, so a database that
 * already has the column on some of these tables gets it added only where it is absent.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object ComponentPriceMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        val hasTableOrderItemComponentPriceColumn = columnExists(db,"table_order_item","componentPrice")
        if (!hasTableOrderItemComponentPriceColumn)
        {
            db.execSQL("ALTER TABLE table_order_item ADD componentPrice TEXT")
        }

        val hasBillItemCourseSkuComponentPriceColumn = columnExists(db,"bill_item_course_sku","componentPrice")
        if (!hasBillItemCourseSkuComponentPriceColumn)
        {
            db.execSQL("ALTER TABLE bill_item_course_sku ADD componentPrice TEXT")
        }

        val hasFenteMexItemCourseSkuComponentPriceColumn = columnExists(db,"parked_bill_item_course_sku","componentPrice")
        if (!hasFenteMexItemCourseSkuComponentPriceColumn)
        {
            db.execSQL("ALTER TABLE parked_bill_item_course_sku ADD componentPrice TEXT")
        }
    }
}
