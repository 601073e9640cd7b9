/*
 * Sets price to null on bill_item rows where subtotal = 1 and a price is still present. A rerun
 * matches no rows.
 */
package app.db.migration

import android.database.sqlite.SQLiteDatabase

object NullifySubtotalPriceMigration
{
    @JvmStatic
    fun migrate(db: SQLiteDatabase)
    {
        db.execSQL("UPDATE bill_item SET price = null WHERE subtotal = 1 AND price IS NOT null")
    }
}
