package coil.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import app.size.Scale
import app.size.Size2
import coil.decode.DecodeUtils
import kotlin.math.roundToInt

internal object DrawableUtils {

    /**
     * Run on a worker thread.
     */
    @WorkerThread
    @JvmStatic
    fun toBitmap(
        drawable: Drawable,
        bitmapConfig: Bitmap.Config?,
        size: Size2,
        scale: Scale,
        allowInexactSize: Boolean
    ): Bitmap {
        // Fast path: if the input is a BitmapDrawable which is equivalent to our requirement,
        // return its wrapped bitmap.
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            // A null or hardware config is checked against ARGB_8888, the same config the slow
            // path would produce.
            val isValid = bitmap.config == if (bitmapConfig != null && !BaseProcedure.isHardware(bitmapConfig)) {
                bitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }

            if (isValid) {
                // Return the bitmap if the size will not change after being transformed.
                if (allowInexactSize) {
                    return bitmap
                } else {
                    // ORIGINAL keeps the bitmap's own dimensions, so the multiplier is 1.0 and the
                    // bitmap is returned.
                    val width = if (size == Size2.ORIGINAL) bitmap.width else size.width.toPx(scale)
                    val height = if (size == Size2.ORIGINAL) bitmap.height else size.height.toPx(scale)
                    val multiplier = DecodeUtils.computeSizeMultiplier(bitmap.width, bitmap.height, width, height, scale)
                    // Any other multiplier means the bitmap would be resized, so it is redrawn
                    // instead.
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }
        }

        // Slow path: draw the drawable into the requested bitmap config and size.
        val safeDrawable = drawable.mutate()
        // Fall back to 512px when neither the bitmap nor the drawable reports a positive size.
        val srcWidth = ((safeDrawable as? BitmapDrawable)?.bitmap?.width ?: safeDrawable.intrinsicWidth)
            .let { if (it > 0) it else 512 }
        val srcHeight = ((safeDrawable as? BitmapDrawable)?.bitmap?.height ?: safeDrawable.intrinsicHeight)
            .let { if (it > 0) it else 512 }

        val dstWidth: Int
        val dstHeight: Int
        if (size == Size2.ORIGINAL) {
            dstWidth = srcWidth
            dstHeight = srcHeight
        } else {
            dstWidth = size.width.toPx(scale)
            dstHeight = size.height.toPx(scale)
        }

        val multiplier = DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, scale)
        // Example: a 100x50 source with multiplier 2.0 gives a 200x100 output.
        val outWidth = (multiplier * srcWidth).roundToInt()
        val outHeight = (multiplier * srcHeight).roundToInt()

        // Hardware bitmaps cannot back a Canvas, so they are drawn as ARGB_8888.
        val outConfig = if (bitmapConfig == null || BaseProcedure.isHardware(bitmapConfig)) {
            Bitmap.Config.ARGB_8888
        } else {
            bitmapConfig
        }

        val outBitmap = Bitmap.createBitmap(outWidth, outHeight, outConfig)
        val outCanvas = Canvas(outBitmap)

        // Bounds are saved because drawing changes them on the mutated drawable, which may be the
        // caller's instance.
        val bounds = safeDrawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom

        safeDrawable.setBounds(0, 0, outWidth, outHeight)
        safeDrawable.draw(outCanvas)

        // Restores the original bounds after drawing.
        safeDrawable.setBounds(left, top, right, bottom)

        return outBitmap
    }

}
