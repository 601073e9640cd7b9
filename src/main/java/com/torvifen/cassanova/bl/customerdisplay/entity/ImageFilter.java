package com.torvifen.cassanova.bl.customerdisplay.entity;

/**
 * Which images a search touches: ImageFinder fills a caller's missing criteria from it.
 */
public interface ImageFilter {

    String[] getId();

    Boolean getLive();
}
