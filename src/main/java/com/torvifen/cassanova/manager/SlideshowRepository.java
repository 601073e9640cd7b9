/*
 * Inserts and updates slideshow rows in SQLite through a SlideshowWriter built on the caller's
 * database. Saving copies id, description, clock, last update and live onto a new DAO as given.
 * Updating converts the slideshow with Converters and rebuilds the filter as the writer's own
 * SlideshowFilter. Both lock the repository instance and rethrow AppException as ServiceException.
 */
package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImpl;

import app.dao.AppException;
import app.customerdisplay.store.SlideshowFilter;
import app.customerdisplay.store.SlideshowWriter;
import app.mapper.Converters;
import app.service.ServiceException;

public final class SlideshowRepository {
    public static final SlideshowRepository INSTANCE = new SlideshowRepository();

    /**
     * No field is generated or defaulted, so a null id or live flag reaches the insert unchanged.
     */
    public synchronized void saveSlideshow(Slideshow slideshow, SQLiteDatabase database) throws ServiceException {
        SlideshowWriter writer = new SlideshowWriter(database);
        try {
            writer.insert((DAOSlideshow) new DAOSlideshowImpl()
                    .setId(slideshow.getId())
                    .setDescription(slideshow.getDescription())
                    .setClock(slideshow.getClock())
                    .setLastUpdate(slideshow.getLastUpdate())
                    .setLive(slideshow.getLive()));
        } catch(AppException ex) {
            throw new ServiceException(ex);
        }
    }

    public static void updateSlideshow(SlideshowRepository repository, Slideshow slideshow, SlideshowFilterImpl slideshowFilterImpl, SQLiteDatabase database) throws ServiceException {
        // Locks the given repository, the monitor the synchronized saveSlideshow also takes, so
        // passing INSTANCE keeps updates and saves from interleaving.
        synchronized (repository) {
            SlideshowWriter writer = new SlideshowWriter(database);
            try {
                // The converted DAO supplies the new column values for every row the filter below
                // matches.
                DAOSlideshow daoSlideshow = Converters.toDaoSlideshow(slideshow);
                // Filter ids and live are carried in the writer's filter.
                // No other filter value reaches the update.
                SlideshowFilter slideshowFilter = new SlideshowFilter();
                slideshowFilter.ids = slideshowFilterImpl.ids;
                slideshowFilter.live = slideshowFilterImpl.live;
                writer.update(slideshowFilter, daoSlideshow, null);
            } catch(AppException ex) {
                throw new ServiceException(ex);
            }
        }
    }
}
