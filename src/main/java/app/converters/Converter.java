package app.converters;

import app.conversion.ConversionContext;

/**
 * An interface for handling data conversion operations from a source object of a specified type to an output format
 */
public interface Converter<T, V> {
    /**
     * Converts the input value to a different form.
     */
    V convert(T value, ConversionContext context);
}
