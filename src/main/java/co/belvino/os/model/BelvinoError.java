/*
 * Carries one error across process boundaries as a Parcelable. It holds an integer code taken from
 * the constant groups below, an HTTP status, an optional ApiErrorCode and three free-text strings.
 * writeToParcel and CREATOR.createFromParcel form a pair that must handle the same six values in
 * the same order: code, HTTP status, the enum as an ordinal, then reason, data and requestId. The
 * constants are plain ints, so nothing ties code to one group or checks that it matches any of
 * them.
 */
package co.belvino.os.model;

import android.os.Parcel;
import android.os.Parcelable;

import api.ApiErrorCode;

/**
 * Describes an error with its code, HTTP status and API error details.
 */
public class BelvinoError implements Parcelable {

    /**
     * Card reader and internal error codes
     */

    public static final int CARD_READER_FAILURE = 50;
    public static final int CARD_NOT_PRESENTED = 51;
    public static final int CARD_READER_NOT_AVAILABLE = 52;
    public static final int CARD_READER_TIMEOUT = 53;
    public static final int CARD_READER_NO_KEYS = 54;
    public static final int CARD_DECLINE = 55;
    public static final int CARD_CANCELED = 56;
    public static final int ENCRYPTION_FAILED = 57;
    public static final int UPDATE_SESSION_KEY_FAILED = 58;
    public static final int CHECK_CARD_FAILURE = 59;
    public static final int NEW_PIN_FAILURE = 61;
    public static final int CARD_READER_TAMPERED = 62;
    public static final int MANUAL_ENTRY_FAILED = 63;
    public static final int SILENT_CANCEL = 64;
    public static final int CODE_CALL_VOICE_AUTH = 65;

    public static final int ACCESSORY_NOT_FOUND = 70;
    public static final int CAPABILITY_NOT_FOUND = 80;

    public static final int OBJECT_NOT_FOUND = 106;
    public static final int KERNEL_NOT_FOUND = 104;
    public static final int INVALID_KERNEL_TYPE = 105;
    public static final int CARD_DECLINE_BY_CARD_READER = 107;


    public static final int TRANSACTION_VALIDATION_FAILED = 108;
    public static final int TRANSACTION_VALIDATION_FAILED_RETRY = 109;

    public static final int MUTUAL_AUTHENTICATION_FAILED = 110;
    public static final int KEY_MANAGEMENT_FAILED = 111;
    public static final int UPDATE_CONFIGURATION_FAILED = 112;
    public static final int SERVICE_DATA_PROCESSING_FAILED = 113;
    public static final int FINANCIAL_DATA_PROCESSING_FAILED = 114;
    public static final int TRANSACTION_VALIDATION_FAILED_MISSED_EMV_TAGS = 115;
    public static final int BANCOMAT_CERT_DOWNLOAD_FAILED = 120;
    public static final int BANCOMAT_CERT_LOAD_FAILED = 120;
    public static final int ACQUIRER_CONFIG_KEYS_DELETE_ERROR = 121;
    public static final int CODE_UNEXPECTED_EXCEPTION = 93;

    /**
     * API and service error codes
     */
    public static final int CODE_API_ERROR = 30;
    public static final int CODE_API_SERVICE_NOT_AVAILABLE = 31;
    public static final int CODE_OFFLINE_DECLINED = 32;
    public static final int CODE_ONLINE_DECLINED = 33;
    public static final int CODE_MAC_VERIFY_FAILED = 34;
    public static final int CODE_LOST_CONNECTION_WITH_SERVICE = 40;
    public static final int CODE_BAD_PARAMETER_PASSED = 41;
    public static final int CODE_NOT_IMPLEMENTED = 42;

    /**
     * Device initialization error codes
     */
    public static final int CODE_DEVICE_NOT_REGISTERED = 1;
    public static final int CODE_DEVICE_NOT_ASSOCIATED_WITH_BUSINESS = 2;
    public static final int CODE_DEVICE_NOT_ASSOCIATED_WITH_STORE = 3;
    public static final int CODE_DEVICE_CREDENTIALS_NOT_FOUND = 4;
    public static final int CODE_DEVICE_NOT_ACTIVATED = 5;
    public static final int CODE_DEVICE_BUSINESS_NOT_FOUND = 6;
    public static final int CODE_DEVICE_PLAN_MODE_DISABLED = 7;
    public static final int CODE_DEVICE_NO_BUNDLE_FEATURE_CONFIG_FOUND = 8;

    /**
     * Network error codes
     */
    public static final int CODE_CONNECTION_ERROR = 12;
    public static final int CODE_NETWORK_ERROR = 10;
    public static final int CODE_PROCESSOR_UNRESPONSIVE = 11;
    public static final int CODE_TOTAL_OFFLINE_TRANSACTIONS_AMOUNT_EXCEEDED = 13;
    public static final int CODE_OFFLINE_TRANSACTION_AMOUNT_EXCEEDED = 14;
    public static final int CODE_PAYMENT_TYPE_NOT_SUPPORTED_OFFLINE = 15;

    /**
     * Authorization and token error codes
     */
    public static final int CODE_UNAUTHORIZED = 20;
    public static final int CODE_TOKEN_UNPARSEABLE = 21;
    public static final int CODE_TOKEN_EXPIRED = 22;
    public static final int CODE_TOKEN_MISSING_CLAIMS = 23;
    public static final int CODE_TOKEN_SUBJECT_MISMATCH = 24;
    public static final int CODE_TOKEN_AUDIENCE_MISMATCH = 25;
    public static final int CODE_TOKEN_INVALID_ISSUER = 26;
    public static final int CODE_TOKEN_UNAVAILABLE = 27;

    /**
     * Content provider error codes
     */
    public static final int CODE_CONTENT_PROVIDER_GET_FAILED = 100;
    public static final int CODE_CONTENT_PROVIDER_CREATE_FAILED = 101;
    public static final int CODE_CONTENT_PROVIDER_UPDATE_FAILED = 102;
    public static final int CODE_CONTENT_PROVIDER_DELETE_FAILED = 103;



    /**
     * Meant to hold one of the int constants above. Both constructors leave it at 0, and no
     * constant uses 0, so an instance that was never filled in is easy to tell apart.
     */
    public int code;

    /**
     * http service error
     */
    public int httpStatusCode;
    /**
     * Crosses the parcel as its enum ordinal, with -1 standing for null. Sender and receiver
     * therefore need the same ApiErrorCode declaration order: inserting or reordering constants
     * shifts every ordinal after the change.
     */
    public ApiErrorCode apiErrorCode;
    /**
     * reason, data and requestId go through Parcel.writeString and readString, which carry a null
     * string back as null.
     */
    public String reason;
    public String data;
    public String requestId;

    public BelvinoError() {
    }

    public BelvinoError(int i) {
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes, so a null field prints as 'null'. The enum
        // prints its name, or null when it is absent.
        return "BelvinoError{" +
                "code=" + code +
                ", httpStatusCode=" + httpStatusCode +
                ", apiErrorCode=" + apiErrorCode +
                ", reason='" + reason + '\'' +
                ", data='" + data + '\'' +
                ", requestId='" + requestId + '\'' +
                ", throwable=" +
                '}';
    }

    public static Creator<BelvinoError> CREATOR = new Creator<BelvinoError>() {

        // Reads in exactly the order writeToParcel writes. A field added or moved on one side only
        // would shift every later value onto the wrong field.
        public BelvinoError createFromParcel(Parcel source) {
            BelvinoError belvinoError = new BelvinoError();
            belvinoError.code = source.readInt();
            belvinoError.httpStatusCode = source.readInt();
            int v = source.readInt();
            // Maps the -1 marker back to null and uses any other value as a direct index into
            // values(). For example, 2 becomes values()[2]. An ordinal the receiving enum does not
            // have throws ArrayIndexOutOfBoundsException.
            belvinoError.apiErrorCode = v == -1 ? null : ApiErrorCode.values()[v];
            belvinoError.reason = source.readString();
            belvinoError.data = source.readString();
            belvinoError.requestId = source.readString();
            return belvinoError;
        }

        // Lets Parcel allocate a typed array when it reads arrays of errors.
        public BelvinoError[] newArray(int size) {
            return new BelvinoError[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(httpStatusCode);
        // Ordinals start at 0, so the -1 written for a missing enum cannot clash with a real
        // value. A present enum is written as its ordinal.
        dest.writeInt(apiErrorCode == null ? -1 : apiErrorCode.ordinal());
        dest.writeString(reason);
        dest.writeString(data);
        dest.writeString(requestId);
    }


}
