/*
 * String constants for barcode and label keys; as compile-time constants they can serve as switch
 * case labels.
 */
package app.criteria;

public interface BarcodeLabelColumns {
    String BARCODE = "barcode";
    String TAG = "tag";
    String DESCRIPTIONRECEIPT = "descriptionReceipt";
    String DESCRIPTIONLABEL = "descriptionLabel";
    String SKUDESCRIPTIONLABEL = "skuDescriptionLabel";
    String DESCRIPTION = "description";
}
