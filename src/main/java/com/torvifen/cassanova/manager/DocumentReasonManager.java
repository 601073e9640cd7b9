/*
 * Persists DocumentReason entities through a DocumentReasonWriter bound to the database passed on
 * each call. save builds a DAO from the entity and inserts it; updateByFilter maps the entity and
 * the filter with DocumentReasonMapper and updates the rows the filter selects. save locks the
 * instance and updateByFilter locks its manager argument, so the two exclude each other only when
 * INSTANCE is passed; an AppException surfaces as a ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.dao.AppException;
import app.purchase.DocumentReasonMapper;
import app.sqlite2.DocumentReasonWriter;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.bill.entity.DocumentReason;
import com.torvifen.cassanova.bl.bill.entity.DocumentReasonFilter;
import com.torvifen.cassanova.dal.bill.entity.DAODocumentReason;
import com.torvifen.cassanova.dal.bill.entity.impl.DAODocumentReasonImpl;

public final class DocumentReasonManager {

	/**
	 * The shared lock holder; callers of updateByFilter must pass this instance to run one at a
	 * time with save.
	 */
	public static final DocumentReasonManager INSTANCE = new DocumentReasonManager();

	/**
	 * Sets id, description and local as fields, then clock, last update and live through chained
	 * setters before the insert.
	 */
	public final synchronized void save(final DocumentReason entity, final SQLiteDatabase database) throws ServiceException {
		final DocumentReasonWriter writer = new DocumentReasonWriter(database);
		try {
			final DAODocumentReasonImpl impl = new DAODocumentReasonImpl();
			impl.id = entity.getId();
			impl.description = entity.getDescription();
			impl.local = entity.getLocal();
			writer.insert((DAODocumentReason) impl
					.setClock(entity.getClock())
					.setLastUpdate(entity.getLastUpdate())
					.setLive(entity.getLive()));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public static void updateByFilter(final DocumentReasonManager manager, final DocumentReason updatable, final DocumentReasonFilter filter, final SQLiteDatabase database) throws ServiceException {
		synchronized (manager) {
			final DocumentReasonWriter writer = new DocumentReasonWriter(database);
			try {
				final DAODocumentReason read = DocumentReasonMapper.toDao(updatable);
				// The null third argument goes to the writer as is.
				writer.update(DocumentReasonMapper.toDaoFilter(filter), read, null);
			} catch (AppException e) {
				throw new ServiceException(e);
			}
		}
	}
}
