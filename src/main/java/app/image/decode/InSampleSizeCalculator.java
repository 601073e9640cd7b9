/*
 * Chooses a BitmapFactory inSampleSize from the downsampling mode, the view scale type and the
 * maximum bitmap size. The result is written into decodingInfo's own options object, which is
 * returned, so the caller decodes with that same object.
 */
package app.image.decode;

import android.graphics.BitmapFactory;

import app.image.assist.ImageScaleType;
import app.image.assist.ImageSize;
import app.image.assist.ViewScaleType;
import app.image.utils.BitmapSizeLimits;

public final class InSampleSizeCalculator {
    // Picks the inSampleSize for decoding and stores it in the decoding options
    public final BitmapFactory.Options computeSampleSize(ImageSize targetImageSize, ImageDecodingInfo decodingInfo) {
        int scale = 1;
        int targetWidth = targetImageSize.width;
        int targetHeight = targetImageSize.height;
        ImageScaleType scaleType = decodingInfo.downsampleType;
        if (scaleType == ImageScaleType.NONE) {
            scale = 1;
        } else if (scaleType == ImageScaleType.NONE_SAFE) {
            // Rounds the larger of the two size ratios up; for example, 4000x3000 against
            // 2048x2048 gives max(2, 2) = 2.
            ImageSize maxImageSize = BitmapSizeLimits.maxBitmapSize;
            scale = (int) Math.max(Math.ceil(((float) targetWidth) / ((float) maxImageSize.width)), Math.ceil(((float) targetHeight) / ((float) maxImageSize.height)));
        } else {
            ImageSize imageSize = decodingInfo.imageSize;
            boolean powerOf2 = scaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2;
            ViewScaleType viewScaleType = decodingInfo.viewScaleType;
            ImageSize maxImageSize = BitmapSizeLimits.maxBitmapSize;
            int imageWidth = imageSize.width;
            int imageHeight = imageSize.height;
            switch (viewScaleType) {
                case FIT_INSIDE:
                    // Doubles until both halves of targetImageSize, divided by scale, fit within
                    // imageSize. For example, 1600x1200 against 200x200 has halves of 800 and 600,
                    // and stops at 4 (200 and 150).
                    if (powerOf2) {
                        int halfWidth = targetWidth / 2;
                        int halfHeight = targetHeight / 2;
                        scale = 1;
                        while (true) {
                            if (halfWidth / scale <= imageWidth && halfHeight / scale <= imageHeight) {
                                break;
                            }
                            scale *= 2;
                        }
                        break;
                    } else {
                        // Integer ratios: 1600x1200 against 200x200 gives 8 and 6, so this takes 8
                        // and CROP takes 6; a zero imageSize dimension throws ArithmeticException.
                        scale = Math.max(targetWidth / imageWidth, targetHeight / imageHeight);
                        break;
                    }
                case CROP:
                    // Stops as soon as either dimension fits. For 1600x400 against 200x200, the
                    // halves of 800 and 200 stop at 1, where FIT_INSIDE reaches 4.
                    if (powerOf2) {
                        int halfWidth = targetWidth / 2;
                        int halfHeight = targetHeight / 2;
                        scale = 1;
                        while (true) {
                            if (halfWidth / scale <= imageWidth || halfHeight / scale <= imageHeight) {
                                break;
                            }
                            scale *= 2;
                        }
                        break;
                    } else {
                        scale = Math.min(targetWidth / imageWidth, targetHeight / imageHeight);
                        break;
                    }
                default:
                    scale = 1;
                    break;
            }
            // A target smaller than imageSize gives an integer ratio of 0, which is raised to 1.
            if (scale < 1) {
                scale = 1;
            }
            ImageSize maxSize = BitmapSizeLimits.maxBitmapSize;
            int maxWidth = maxSize.width;
            int maxHeight = maxSize.height;
            // Keep increasing the scale until the result fits into the maximum bitmap size
            while (true) {
                // For a 5000-wide target and a 2048 maximum, power of two goes 1, 2, 4 (1250
                // wide), and the linear step goes 1, 2, 3 (1666 wide).
                if (targetWidth / scale <= maxWidth && targetHeight / scale <= maxHeight) {
                    break;
                } else if (powerOf2) {
                    scale *= 2;
                } else {
                    scale++;
                }
            }
        }
        BitmapFactory.Options decodingOptions = decodingInfo.decodingOptions;
        decodingOptions.inSampleSize = scale;
        return decodingOptions;
    }
}
