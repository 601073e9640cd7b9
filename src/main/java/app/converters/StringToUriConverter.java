package app.converters;

import android.net.Uri;

import app.conversion.ConversionContext;

/**
 * A converter of String to Uri.
 */
public final class StringToUriConverter implements Converter<String, Uri> {

    @Override
    public Uri convert(String value, ConversionContext context) {
        // A null value throws, and the string is not otherwise checked.
        return Uri.parse(value);
    }
}
