/*
 * Bundles what one decode needs: the target size, the view scale type, the downsampling mode and a
 * private copy of the bitmap decoding options taken from the display options.
 */
package app.image.decode;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.download.b_2;

import app.image.assist.ImageScaleType;
import app.image.assist.ImageSize;
import app.image.assist.ViewScaleType;
import app.image.display.DisplayImageOptions;

public final class ImageDecodingInfo {
    public final BitmapFactory.Options decodingOptions;
    public final ImageScaleType downsampleType;
    public final ImageSize imageSize;
    public final ViewScaleType viewScaleType;

    /**
     * displayImageOptions and its decodingOptions must not be null, since both are read.
     */
    public ImageDecodingInfo(String key, String uri, ImageSize imageSize, ViewScaleType viewScaleType, b_2 downloader, DisplayImageOptions displayImageOptions) {
        this.imageSize = imageSize;
        this.downsampleType = displayImageOptions.imageScaleType;
        this.viewScaleType = viewScaleType;
        // A new Options object is filled rather than reusing the source one.
        // InSampleSizeCalculator can then write inSampleSize here without changing
        // displayImageOptions.decodingOptions.
        this.decodingOptions = new BitmapFactory.Options();
        // Copy of the decoding options of the display options
        BitmapFactory.Options sourceOptions = displayImageOptions.decodingOptions;
        this.decodingOptions.inDensity = sourceOptions.inDensity;
        this.decodingOptions.inDither = sourceOptions.inDither;
        this.decodingOptions.inInputShareable = sourceOptions.inInputShareable;
        this.decodingOptions.inJustDecodeBounds = sourceOptions.inJustDecodeBounds;
        this.decodingOptions.inPreferredConfig = sourceOptions.inPreferredConfig;
        this.decodingOptions.inPurgeable = sourceOptions.inPurgeable;
        this.decodingOptions.inSampleSize = sourceOptions.inSampleSize;
        this.decodingOptions.inScaled = sourceOptions.inScaled;
        this.decodingOptions.inScreenDensity = sourceOptions.inScreenDensity;
        this.decodingOptions.inTargetDensity = sourceOptions.inTargetDensity;
        // Assignment copies references, so the temp storage array and the inBitmap bitmap are
        // shared with the source options, not duplicated.
        this.decodingOptions.inTempStorage = sourceOptions.inTempStorage;
        this.decodingOptions.inPreferQualityOverSpeed = sourceOptions.inPreferQualityOverSpeed;
        this.decodingOptions.inBitmap = sourceOptions.inBitmap;
        this.decodingOptions.inMutable = sourceOptions.inMutable;
    }
}
