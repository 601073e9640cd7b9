package sumup.reader;

import android.util.Base64;

public final class ReaderResponse
{
    /**
     * The array is stored by reference, not copied, so later changes made by the caller show
     * through.
     */
    public final byte[] response;

    public ReaderResponse(final byte[] response)
    {
        this.response = response;
    }

    /**
     * Returns the response encoded in base 64 without line wraps, or {@code null}
     * when the response is null or empty or the encoding fails.
     */
    public String toBase64()
    {
        String base64Result = null;
        if (response != null && response.length != 0)
        {
            try
            {
                // The “Base64.encodeToString” method returns a copy of the contents of the
                // "byte array" converted to base 64 and then wrapped into a “String”.
                base64Result = Base64.encodeToString(response, Base64.NO_WRAP);
            }
            catch (AssertionError assertionError)
            {
                assertionError.getMessage();
            }
        }
        return base64Result;
    }

    @Override
    public String toString()
    {
        // The array prints as its type and identity hash, not its bytes; use toBase64 to see the
        // content.
        return "ReaderResponse{" +
                ", mResponse='" + response + '\'' +
                ", mReaderError='" + null + '\'' +
                '}';
    }
}
