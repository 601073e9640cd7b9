package qr;

/**
 * What a QR code printed or shown by the app stands for; QrCodeGenerator writes it as the code's
 * first letter.
 */
public enum QrType {
    APPPROMO,
    APPCUSTOMERDEVICE,
    GIFTRECEIPT,
    REMOTEPAY,
    ORDER
}
