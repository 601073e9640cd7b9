/*
 * Builds a gift receipt QR payload: a CNQrGiftReceiptImpl is filled with the GIFTRECEIPT type and
 * the bill's id, then its type is mapped to one letter and joined with the version letter and the
 * bill id.
 */
package qrcode;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.qr.entity.impl.CNQrGiftReceiptImpl;

import qr.QrType;

/**
 * The class that builds the content of the QR Code of a gift receipt
 */
public final class QrCodeGenerator {
    public static final char QR_VERSION = 'A';

    public static final String QR_TYPE_UNKNOWN = "-";
    public static final String QR_TYPE_APP_PROMO = "A";
    public static final String QR_TYPE_APP_CUSTOMER_DEVICE = "B";
    public static final String QR_TYPE_GIFT_RECEIPT = "C";

    public static String generate(Bill bill) {
        CNQrGiftReceiptImpl giftReceiptQrCode = new CNQrGiftReceiptImpl();
        giftReceiptQrCode.setQrType(QrType.GIFTRECEIPT);
        giftReceiptQrCode.setBill(bill.getId());
        giftReceiptQrCode.setQrVersion(1);

        final StringBuilder stringBuilder = new StringBuilder();
        String type;
        // Each QrType maps to one letter, A through E, with "-" for any other; for the GIFTRECEIPT
        // set above the case picks "C".
        switch (giftReceiptQrCode.getQrType()) {
            case APPPROMO:
                type = QR_TYPE_APP_PROMO;
                break;
            case APPCUSTOMERDEVICE:
                type = QR_TYPE_APP_CUSTOMER_DEVICE;
                break;
            case GIFTRECEIPT:
                type = QR_TYPE_GIFT_RECEIPT;
                break;
            case REMOTEPAY:
                type = "D";
                break;
            case ORDER:
                type = "E";
                break;

            default:
                type = QR_TYPE_UNKNOWN;
        }

        // Example: if getBill() returns 4711, the result is "CA4711": type C, version A, then the
        // id as text.
        return stringBuilder
            .append(type)                           // QR-Type
            .append(QR_VERSION)                     // QR-Version
            .append(giftReceiptQrCode.getBill())    // Bill ID
            .toString();
    }
}
