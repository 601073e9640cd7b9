package app.db.workshift

import android.database.sqlite.SQLiteDatabase
import app.cashflow.CashFlowMode
import app.cursor.SettingsRetriever
import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting
import memo.QueryOptions
import org.json.JSONObject

/**
 * The cash flow setting as the daily closure reads it.
 */
object CashFlowDao {

    /**
     * The name of the cash flow mode: the "value" of the CASH_FLOW setting (as the setting's
     * migration writes it), or DISABLED when the setting or its value is missing.
     */
    @JvmStatic
    fun queryCashFlowMode(db: SQLiteDatabase): String {
        val options = QueryOptions()
        options.keys = arrayOf("CASH_FLOW")
        val setting = SettingsRetriever(db).retrieveSettings(0, 1, null, null, options).records
            ?.firstOrNull() as DAOSetting?
        val value = setting?.value ?: return CashFlowMode.DISABLED.name
        return JSONObject(value).optString("value", CashFlowMode.DISABLED.name)
    }
}
