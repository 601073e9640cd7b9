package api;

/**
 * Error code of the backend API that a BelvinoError carries; it crosses a parcel by ordinal.
 */
public enum ApiErrorCode {
}
