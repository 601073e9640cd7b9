package com.torvifen.cassanova.bl.customerdisplay.entity.impl;

import com.torvifen.cassanova.bl.customerdisplay.entity.ImageFilter;

/**
 * Which images a search or update touches: their ids and live state. A null field does not restrict.
 */
public class ImageFilterImpl implements ImageFilter {

    public String[] id;

    public Boolean live;

    public ImageFilterImpl() {
    }

    public String[] getId() {
        return id;
    }

    public Boolean getLive() {
        return live;
    }
}
