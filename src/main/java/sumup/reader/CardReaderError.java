/*
 * Card reader error kinds, each carrying a numeric code. Six share code 3 and INVALID_DEVICE_INFO
 * has 10, so the code alone does not identify the kind.
 */
package sumup.reader;

public enum CardReaderError implements ErrorType
    {
    GENERAL_ERROR(3),

    TRANSPORT_ERROR(3),

    TRANSPORT_DISCONNECTED(3),

    TRANSMISSION_ERROR(3),

    NOT_ALLOWED(3),

    INVALID_SEQUENCE_NUMBER_IN_PROTECTED_MODE(3),

    INVALID_DEVICE_INFO(10);

    public final int mErrorCode;

    CardReaderError(int errorCode)
        {
        this.mErrorCode = errorCode;
        }

    @Override
    public String toString()
        {
        return "CardReaderError{" +
                "Name = " + name() +
                " mErrorCode=" + mErrorCode +
                '}';
        }
    }
