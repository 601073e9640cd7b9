/*
 * Inserts and updates slideshow image rows in SQLite through a SlideshowImageManager built on the
 * caller's database. Saving copies the image's fields, including id, clock, last update and live,
 * without stamping or defaulting. Updating converts the image with Converters and copies three
 * filter values into a StringListFilter before writing. Both lock the repository instance and
 * rethrow AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.customerdisplay.entity.SlideshowImage;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowImageFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshowImage;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImageImpl;

import app.dao.AppException;
import app.customerdisplay.store.SlideshowImageManager;
import app.mapper.Converters;
import query.filter.StringListFilter;
import app.service.ServiceException;

public final class SlideshowImageRepository {
    public static final SlideshowImageRepository INSTANCE = new SlideshowImageRepository();

    /**
     * Nothing here generates an id or sync metadata, so null fields reach the writer unchanged.
     */
    public synchronized void saveSlideshowImage(SlideshowImage slideshowImage, SQLiteDatabase database) throws ServiceException {
        SlideshowImageManager writer = new SlideshowImageManager(database);
        try {
            writer.insert((DAOSlideshowImage) new DAOSlideshowImageImpl()
                    .setId(slideshowImage.getId())
                    .setIdSlideshow(slideshowImage.getIdSlideshow())
                    .setIdImage(slideshowImage.getIdImage())
                    .setPosition(slideshowImage.getPosition())
                    .setClock(slideshowImage.getClock())
                    .setLastUpdate(slideshowImage.getLastUpdate())
                    .setLive(slideshowImage.getLive()));
        } catch(AppException ex) {
            throw new ServiceException(ex);
        }
    }

    public static void updateSlideshowImage(SlideshowImageRepository repository, SlideshowImage slideshowImage, SlideshowImageFilterImpl slideshowImageFilterImpl, SQLiteDatabase database) throws ServiceException {
        // Locks the passed repository, the monitor saveSlideshowImage also takes, so with INSTANCE
        // updates and saves run one at a time.
        synchronized (repository) {
            SlideshowImageManager writer = new SlideshowImageManager(database);
            try {
                DAOSlideshowImage daoSlideshowImage = Converters.toDaoSlideshowImage(slideshowImage);
                // Only ids, codes and enabled are copied from the image filter, so only these
                // three values reach the writer to select the rows to update.
                StringListFilter stringListFilter = new StringListFilter();
                stringListFilter.ids = slideshowImageFilterImpl.ids;
                stringListFilter.codes = slideshowImageFilterImpl.codes;
                stringListFilter.enabled = slideshowImageFilterImpl.enabled;
                writer.update(stringListFilter, daoSlideshowImage, null);
            } catch(AppException ex) {
                throw new ServiceException(ex);
            }
        }
    }
}
