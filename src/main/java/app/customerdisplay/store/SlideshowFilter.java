package app.customerdisplay.store;

import app.keys2.LiveSessionKeys;

/**
 * The slideshow rows' filter that SlideshowReader and SlideshowWriter read: ids matches the "id"
 * column, live the "live" column. A null field does not restrict.
 */
public final class SlideshowFilter implements LiveSessionKeys {
    public String[] ids;
    public Boolean live;
}
