package com.torvifen.cassanova.manager;

import android.database.sqlite.SQLiteDatabase;

import com.torvifen.cassanova.bl.customerdisplay.entity.Slideshow;
import com.torvifen.cassanova.bl.customerdisplay.entity.impl.SlideshowFilterImpl;
import com.torvifen.cassanova.dal.customerdisplay.entity.DAOSlideshow;
import com.torvifen.cassanova.dal.customerdisplay.entity.impl.DAOSlideshowImpl;

import common.CloseableUtils;
import app.dao.AppException;
import app.customerdisplay.store.SlideshowWriter;
import app.filter.Blake3Digest;
import app.service.ServiceException;

public final class SlideshowRepository {
    public static final SlideshowRepository INSTANCE = new SlideshowRepository();

    /**
     * Inserts the slideshow row exactly as given. No id, clock, last update or live default is
     * assigned here. Insert failures become ServiceException.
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

    /**
     * Locks the passed repository, so updates run one at a time with saveSlideshow on the same
     * instance.
     */
    public static void updateSlideshow(SlideshowRepository repository, Slideshow slideshow, SlideshowFilterImpl slideshowFilterImpl, SQLiteDatabase database) throws ServiceException {
        synchronized (repository) {
            SlideshowWriter writer = new SlideshowWriter(database);
            try {
                DAOSlideshow daoSlideshow = CloseableUtils.toDaoSlideshow(slideshow);
                // Filter ids and codes are carried in the config and engine fields of this object.
                // No other filter value reaches the update.
                Blake3Digest blake3Digest = new Blake3Digest(2);
                blake3Digest.config = slideshowFilterImpl.ids;
                blake3Digest.engine = slideshowFilterImpl.codes;
                writer.update(blake3Digest, daoSlideshow, null);
            } catch(AppException ex) {
                throw new ServiceException(ex);
            }
        }
    }
}
