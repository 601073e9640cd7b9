/*
 * A reader command decoded once from a Base64 string, paired with a timeout.
 */
package sumup.reader;

import android.util.Base64;

import app.util.hex.HexCodec;

public final class CommandWithTimeout
    {
    public final byte[] mCommandBytes;

    public final int mTimeout;

    public CommandWithTimeout(final String command, final int timeout)
        {
        mTimeout = timeout;
        // Decoded with NO_WRAP at construction; malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        mCommandBytes = Base64.decode(command,Base64.NO_WRAP);
        }

    @Override
    public String toString()
        {
        return "CommandWithTimeout{" +
                "mCommandBytes=" + HexCodec.toHexString(mCommandBytes) +
                ", mTimeout=" + mTimeout +
                '}';
        }
    }
