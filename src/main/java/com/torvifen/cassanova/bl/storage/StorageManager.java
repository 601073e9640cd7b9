package com.torvifen.cassanova.bl.storage;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.app.db.settings.entity.impl.CurrencyRoundingSettingValueImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.LanguageSettingsListImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.PaymentVisibilitySettingImpl;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.sync.bl.ClockManager;
import com.torvifen.cassanova.sync.bl.SyncStatusManager;

import org.daltelin.framework.serialization.JSONSerializer;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import app.cursor.SettingsRetriever;
import app.result.QueryResult;
import app.service.ServiceException;
import app.settings2.SettingKey;
import memo.QueryOptions;
import tracker.ExceptionTracker;

/**
 * The persistence facade of the business layer: it stamps the sync clock on what is written and
 * reads the stored settings. Every method works on the database the caller holds.
 */
public class StorageManager {

    public static StorageManager instance;

    /**
     * The value class of each stored setting, by its key. A setting whose value class is not
     * listed here reads as null.
     */
    static final Map<String, Class<?>> SETTING_VALUE_TYPES = new HashMap<>();

    static {
        SETTING_VALUE_TYPES.put(SettingKey.CurrencyRounding.INSTANCE.getSettingKey(), CurrencyRoundingSettingValueImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.Language.INSTANCE.getSettingKey(), LanguageSettingsListImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.PaymentsVisibility.INSTANCE.getSettingKey(), PaymentVisibilitySettingImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.ItemlistsEnabled.INSTANCE.getSettingKey(), com.torvifen.cassanova.app.db.settings.entity.impl.ItemListSettingValueImpl.class);
        SETTING_VALUE_TYPES.put(SettingKey.Wallet.INSTANCE.getSettingKey(), com.torvifen.cassanova.app.db.settings.entity.impl.WalletSettingsImpl.class);
    }

    ClockManager mClockManager;

    SyncStatusManager mSyncStatusManager;

    ExceptionTracker mExceptionTracker;

    @Inject
    public StorageManager() {
    }

    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            throw new UnsupportedOperationException("need initialization before call getInstance");
        }
        return instance;
    }

    /**
     * The clock of an entity about to be written: what the server sent, for an entity that comes
     * from a sync, or the current client clock, for a local change, so the next sync sends it.
     */
    public final Long resolveClock(boolean externalSync, SynchronizedEntity entity, SQLiteDatabase db, String tableName) {
        if (externalSync) {
            return entity.getClock();
        }
        return mClockManager.currentClock();
    }

    /**
     * The value of the live setting stored under key, read as its value class; null when none is
     * stored.
     */
    public final Object loadSettingValue(SQLiteDatabase db, SettingKey key) throws ServiceException {
        QueryOptions options = new QueryOptions();
        options.keys = new String[]{key.getSettingKey()};
        options.live = true;
        try {
            QueryResult result = new SettingsRetriever(db).retrieveSettings(null, null, null, null, options);
            ArrayList<DAOSetting> records = (ArrayList<DAOSetting>) result.records;
            Class<?> type = SETTING_VALUE_TYPES.get(key.getSettingKey());
            if (records == null || records.isEmpty() || records.get(0).getValue() == null || type == null) {
                return null;
            }
            return JSONSerializer.getInstance().fromJSON(new JSONObject(records.get(0).getValue()), type);
        } catch (Exception e) {
            throw new ServiceException(e);
        }
    }
}
