/*
 * Reads a dimension resource in pixels and truncates the float to an int.
 */
package app.resources3;

import android.content.Context;

import androidx.annotation.DimenRes;

public final class ResourceUtils {
    public static final int getDimensionPixels(@DimenRes int resId, Context context) {
        return (int) context.getResources().getDimension(resId);
    }
}
