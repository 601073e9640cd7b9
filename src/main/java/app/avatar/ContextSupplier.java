/*
 * A no-argument function over a Context whose result is fixed by the int given at construction.
 * Kind 0 loads the inbound skeleton loader as an animated vector drawable. Any other kind returns
 * the app's cache directory after making sure it exists on disk.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.resources4.Drawables;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {
    // 0 builds the inbound skeleton loader drawable, anything else returns the cache directory.
    public final int kind;
    public final Context context;

    public ContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                // AnimatedVectorDrawableCompat.create returns null if the resource cannot be
                // loaded, and that null is returned as is.
                return AnimatedVectorDrawableCompat.create(context, Drawables.zuia_skeleton_loader_inbound);
            default:
                File cacheDir = context.getCacheDir();
                if (cacheDir != null) {
                    // Creates the directory and any missing parents. If it already exists nothing
                    // happens, and the boolean result is not used.
                    cacheDir.mkdirs();
                    return cacheDir;
                }
                // A null directory is turned into an IllegalStateException instead of being handed
                // to callers.
                throw new IllegalStateException("cacheDir == null");
        }
    }
}
