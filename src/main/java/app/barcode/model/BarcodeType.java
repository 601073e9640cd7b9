package app.barcode.model;

/**
 * What a sku barcode is for (barcode.barcodeType): selling, or the supplier's own code.
 */
public enum BarcodeType {
    SALE,
    SUPPLIER
}
