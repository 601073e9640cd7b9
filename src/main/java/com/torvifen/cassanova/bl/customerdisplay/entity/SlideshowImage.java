/*
 * Declares a syncable link from a slideshow to an image, holding both ids, an optional loaded
 * Image and the image's position in the show.
 */
package com.torvifen.cassanova.bl.customerdisplay.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * An image of a customer display slideshow, at its position in the show.
 */
public interface SlideshowImage extends Parcelable, SynchronizedEntity {

    String getIdSlideshow();

    SlideshowImage setIdSlideshow(String idSlideshow);

    String getIdImage();

    SlideshowImage setIdImage(String idImage);

    Image getImage();

    SlideshowImage setImage(Image image);

    /**
     * Boxed, so it is null when unset; unboxing that null into an int throws NullPointerException.
     */
    Integer getPosition();

    SlideshowImage setPosition(Integer position);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
