/*
 * Fills omitted arguments of ImageBitmap.readPixels from a bit mask, then calls it once; the
 * static block touches the ImageBitmap companion when this class loads.
 */
package androidx.compose.ui.graphics;

public final class h0_2 {
    static {
        ImageBitmap.Companion companion = ImageBitmap.Companion_2;
    }

    // Set bits in defaultsMask select the default value of the matching argument.
    public static void a(ImageBitmap imageBitmap, int[] buffer, int startX, int startY, int width, int height, int bufferOffset, int stride, int defaultsMask, Object superCall) {
        // A non-null superCall is rejected before any pixel is read.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        }
        if ((defaultsMask & 2) != 0) {
            startX = 0;
        }
        if ((defaultsMask & 4) != 0) {
            startY = 0;
        }
        if ((defaultsMask & 8) != 0) {
            width = imageBitmap.getWidth();
        }
        // The stride default uses width after bit 8 may have replaced it: mask 8|64 on a
        // 100-pixel-wide bitmap reads with stride 100. The buffer has no default, so bit 1 is
        // never tested.
        imageBitmap.readPixels(buffer, startX, startY, width, (defaultsMask & 16) != 0 ? imageBitmap.getHeight() : height, (defaultsMask & 32) != 0 ? 0 : bufferOffset,
                (defaultsMask & 64) != 0 ? width : stride);
    }
}
