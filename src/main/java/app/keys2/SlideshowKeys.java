/*
 * String constants for slideshow field keys: id, idSlideshow and live.
 */
package app.keys2;

public interface SlideshowKeys {

    String ID = "id";

    String IDSLIDESHOW = "idSlideshow";

    String LIVE = "live";
}
