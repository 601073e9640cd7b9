package app.converters;

import app.conversion.ConversionContext;
import app.network.NetworkValue;

/**
 * A converter of {@link NetworkValue} to the value it holds.
 */
public final class NetworkValueConverter implements Converter<NetworkValue, Object> {
    @Override
    public Object convert(NetworkValue source, ConversionContext conversionContext) {
        // Returns the held value unchanged. A null source throws NullPointerException.
        return source.value;
    }
}
