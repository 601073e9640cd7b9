package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

/**
 * Which slideshow images a search or update touches, as SlideshowImageFinder and
 * SlideshowImageRepository copy it into the store's filter. A null field does not restrict.
 */
public class SlideshowImageFilterImpl {

    public String[] ids;

    public String[] codes;

    public Boolean enabled;

    public SlideshowImageFilterImpl() {
    }
}
