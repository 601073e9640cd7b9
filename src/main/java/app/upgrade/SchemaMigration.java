/*
 * Two database upgrade steps. The first rewrites the stored CASH_FLOW setting from an enabled flag
 * into a cash-flow mode value and keeps its threshold. The second replaces null salesHidden values
 * with 0 in the item and category tables.
 */
package app.upgrade;

import app.cursor.SettingWriter;
import app.cursor.SettingsRetriever;
import memo.QueryOptions;
import app.selection.FieldSelection;
import app.cashflow.CashFlowMode;
import kotlin.collections.CollectionsKt;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SchemaMigration {

    public final void migrateCashFlowSetting(SQLiteDatabase database) {
        try {
            SettingsRetriever settingsRetriever = new SettingsRetriever(database);
            Integer num = 0;
            Integer num2 = 1;
            QueryOptions queryOptions = new QueryOptions();
            queryOptions.keys = new String[]{"CASH_FLOW"};
            DAOSetting existingSetting = (DAOSetting) CollectionsKt.firstOrNull(
                    (ArrayList) settingsRetriever.retrieveSettings(num, num2, null, null, queryOptions).records);
            // If no CASH_FLOW setting is stored, nothing is written.
            if (existingSetting != null) {
                JSONObject jSONObject = new JSONObject(existingSetting.getValue());
                // A missing enabled key makes getBoolean throw a JSONException, which reaches the
                // caller through sneakyThrow.
                boolean z = jSONObject.getBoolean("enabled");
                Object opt = jSONObject.opt("threshold");
                // With enabled true and a threshold of 50, the new value holds
                // WITH_DEPOSIT_AND_MANUAL_READING with threshold 50. With enabled false, the mode
                // is DISABLED.
                CashFlowMode cashFlowMode = z ? CashFlowMode.WITH_DEPOSIT_AND_MANUAL_READING : CashFlowMode.DISABLED;
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("value", cashFlowMode);
                // opt returns null only when the key is absent. An explicit JSON null is non-null,
                // so it is copied across.
                if (opt != null) {
                    jSONObject2.put("threshold", opt);
                }
                existingSetting.setValue(jSONObject2.toString());
                FieldSelection fieldSelection = new FieldSelection();
                // Only the value column is marked for update, so other fields of the setting row
                // are left as they were.
                fieldSelection.put("value", Boolean.TRUE);
                SettingWriter settingWriter = new SettingWriter(database);
                QueryOptions queryOptions2 = new QueryOptions();
                queryOptions2.keys = new String[]{"CASH_FLOW"};
                settingWriter.update(queryOptions2, existingSetting, fieldSelection);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void fillSalesHiddenDefaults(SQLiteDatabase database) {
        // A null database makes both updates a no-op.
        if (database != null) {
            database.execSQL("UPDATE item SET salesHidden = 0 WHERE salesHidden IS NULL");
        }
        if (database != null) {
            database.execSQL("UPDATE category SET salesHidden = 0 WHERE salesHidden IS NULL");
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be taken as RuntimeException at the call site, so the original
        // exception is thrown unchanged and the method never returns.
        throw (T) thrown;
    }
}
