package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

/**
 * Which slideshows an update touches (SlideshowRepository.updateSlideshow): their ids and live state. A null
 * field does not restrict.
 */
public class SlideshowFilterImpl {

    public String[] ids;

    public Boolean live;

    public SlideshowFilterImpl() {
    }
}
