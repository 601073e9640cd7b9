/*
 * Persists customer-display Image entities through the store-side ImageManager, a different class
 * with the same simple name, built on the database passed in. save inserts a DAOImage built from
 * the entity's fields; updateByFilter converts the entity with Converters and updates using only
 * the filter's id and live. Each method locks its manager object, so calls that share INSTANCE
 * don't overlap, and an AppException is rethrown as a ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import app.conversation.rest.MultipartPayload;
import app.dao.AppException;
import app.mapper.Converters;
import app.service.ServiceException;

import com.torvifen.cassanova.bl.customerdisplay.entity.Image;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.ImageFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOImage;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOImageImpl;

public final class ImageManager {

	public static final ImageManager INSTANCE = new ImageManager();

	public final synchronized void save(final Image entity, final SQLiteDatabase database) throws ServiceException {
		// Fully qualified because it shares this class's simple name; a fresh writer is made per
		// call.
		final app.customerdisplay.store.ImageManager writer = new app.customerdisplay.store.ImageManager(database);
		try {
			// The setters are chained on a single DAOImageImpl, and the cast expects the last
			// setter to return a DAOImage.
			writer.insert((DAOImage) new DAOImageImpl()
					.setId(entity.getId())
					.setImageUrl(entity.getImageUrl())
					.setClock(entity.getClock())
					.setLastUpdate(entity.getLastUpdate())
					.setLive(entity.getLive()));
		} catch (AppException e) {
			throw new ServiceException(e);
		}
	}

	public static void updateByFilter(final ImageManager manager, final Image updatable, final ImageFilterImpl filter, final SQLiteDatabase database) throws ServiceException {
		// Locks the manager that is passed in, not a class lock, so it excludes save only when
		// INSTANCE is passed.
		synchronized (manager) {
			final app.customerdisplay.store.ImageManager writer = new app.customerdisplay.store.ImageManager(database);
			try {
				final DAOImage read = Converters.toDaoImage(updatable);
				// Only the filter's id and live reach the writer, packed into the file and data of
				// the payload passed as the update's first argument.
				final MultipartPayload payload = new MultipartPayload();
				payload.file = filter.id;
				payload.data = filter.live;
				writer.update(payload, read, null);
			} catch (AppException e) {
				throw new ServiceException(e);
			}
		}
	}
}
