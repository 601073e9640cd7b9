/*
 * Maps an Android resource id to an android.resource Uri built from the app's package name and the
 * numeric id. It returns null when the app's resources have no entry for that id.
 */
package app.converters;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.conversion.ConversionContext;

/**
 * A converter of ResourceId to Uri.
 */
public final class ResourceIdToUriConverter implements Converter<Integer, Uri> {
    @Override
    public Uri convert(Integer source, ConversionContext context) {
        // Unboxing a null source throws here.
        int resourceId = source;
        Context appContext = context.context;

        boolean isResourceExist;
        try {
            // getResourceEntryName throws NotFoundException for an unknown id. The catch turns
            // that into a null result instead of an exception.
            isResourceExist = appContext.getResources().getResourceEntryName(resourceId) != null;
        } catch (Resources.NotFoundException exception) {
            isResourceExist = false;
        }

        if (isResourceExist) {
            String toUri = ContentResolver.SCHEME_ANDROID_RESOURCE
                    + "://"
                    + appContext.getPackageName()
                    + "/"
                    + resourceId;
            return Uri.parse(toUri);
        } else {
            return null;
        }
    }

}
