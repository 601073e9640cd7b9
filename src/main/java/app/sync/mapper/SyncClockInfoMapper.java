/*
 * Converts stored sync clock rows into SyncClockInfoImpl objects, copying the id and the four
 * clock values unchanged.
 */
package app.sync.mapper;

import com.torvifen.cassanova.bl.sync.entity.impl.SyncClockInfoImpl;
import com.torvifen.cassanova.dal.syncInfo.entity.DAOSyncClockInfo;

import java.util.ArrayList;

import app.service.ServiceException;

public final class SyncClockInfoMapper {
	/**
	 * Output keeps input order and size; items must be non-null and hold only DAOSyncClockInfo
	 * rows, otherwise the loop throws.
	 */
	public static ArrayList toSyncClockInfos(final ArrayList items) throws ServiceException {
		final ArrayList syncClockInfos = new ArrayList(items.size());
		
		for(final DAOSyncClockInfo item : (ArrayList<DAOSyncClockInfo>) items) {
			final SyncClockInfoImpl syncClockInfo = new SyncClockInfoImpl();
			
			syncClockInfo.setId(item.getId());
			syncClockInfo.setClientClock(item.getClientClock());
			syncClockInfo.setServerClock(item.getServerClock());
			syncClockInfo.setCurrentHistoryClock(item.getCurrentHistoryClock());
			syncClockInfo.setSyncedHistoryClock(item.getSyncedHistoryClock());
			syncClockInfos.add(syncClockInfo);
		}
		return syncClockInfos;
	}
}
