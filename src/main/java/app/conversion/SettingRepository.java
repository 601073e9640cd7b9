/*
 * Wraps the settings data layer. search copies a settings filter into QueryOptions and runs
 * retrieveSettings, then convertToEntities turns the returned data-layer records into SettingImpl
 * entities, which are returned with the query's total count. AppExceptions from the data layer are
 * rethrown as ServiceException.
 */
package app.conversion;

import app.cursor.SettingsRetriever;
import paging.PagedResult;
import app.result.QueryResult;
import app.service.ServiceException;
import app.dao.AppException;

import memo.QueryOptions;

import com.torvifen.cassanova.app.dal.settings.entity.DAOSetting;
import com.torvifen.cassanova.app.db.settings.entity.Setting;
import com.torvifen.cassanova.app.db.settings.entity.impl.SettingFilterImpl;
import com.torvifen.cassanova.app.db.settings.entity.impl.SettingImpl;

import java.util.ArrayList;

public final class SettingRepository {

    public final SettingsRetriever dao;

    public SettingRepository(SettingsRetriever dao) {
        this.dao = dao;
    }

    /**
     * Copies each record field by field into a new SettingImpl and keeps the input order, so an
     * empty list gives an empty result.
     */
    public static ArrayList<Setting> convertToEntities(ArrayList<DAOSetting> daoSettings) throws ServiceException {
        ArrayList<Setting> settings = new ArrayList<>(daoSettings.size());
        for (DAOSetting daoSetting : daoSettings) {
            Setting setting = (Setting) new SettingImpl()
                    .setKey(daoSetting.getKey())
                    .setValue(daoSetting.getValue())
                    .setDevice(daoSetting.getDevice())
                    .setLocal(daoSetting.getLocal())
                    .setClock(daoSetting.getClock())
                    .setLastUpdate(daoSetting.getLastUpdate())
                    .setLive(daoSetting.getLive())
                    .setId(daoSetting.getId());
            settings.add(setting);
        }
        return settings;
    }

    public final PagedResult<Setting> search(SettingFilterImpl filter) throws ServiceException {
        // Copy the filter criteria into the query options of the data layer
        QueryOptions options = new QueryOptions();
        // Filter values are handed over as they are. The filter must not be null because its
        // fields are read directly.
        options.ids = filter.id;
        options.keys = filter.key;
        options.values = filter.value;
        options.device = filter.device;
        options.local = filter.local;
        options.clockEquals = filter.clock;
        options.clockFrom = filter.clockFrom;
        options.clockUntil = filter.clockTo;
        options.clockFromExclusive = filter.valraTec;
        options.live = filter.live;
        options.timestamp = filter.lastUpdate;
        try {
            // Only the options argument carries criteria; the four leading arguments are passed as
            // null.
            QueryResult queryResult = this.dao.retrieveSettings(null, null, null, null, options);
            PagedResult<Setting> pagedResult = new PagedResult<>(queryResult.count,
                    convertToEntities((ArrayList<DAOSetting>) queryResult.records));
            return pagedResult;
        } catch (AppException ex) {
            throw new ServiceException(ex);
        }
    }

}
