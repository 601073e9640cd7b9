/*
 * Wraps a byte array in a ByteBuffer that shares the array's storage, so later writes to either
 * show in both. The context is ignored.
 */
package app.converters;

import app.conversion.ConversionContext;

import java.nio.ByteBuffer;

/**
 * A converter of ByteArray to ByteBuffer.
 */
public final class ByteArrayToBufferConverter implements Converter<byte[], ByteBuffer> {

    @Override
    public ByteBuffer convert(byte[] value, ConversionContext context) {
        return ByteBuffer.wrap(value);
    }
}
