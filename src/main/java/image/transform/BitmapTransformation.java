/*
 * Contract pairing a bitmap-to-bitmap transform with a string cache key.
 */
package image.transform;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    String getCacheKey();

    Bitmap transform(Bitmap bitmap);
}
