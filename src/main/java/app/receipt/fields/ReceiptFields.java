/*
 * String keys of receipt fields; ReceiptLoader uses them as keys in its query selection.
 */
package app.receipt.fields;

public interface ReceiptFields {

	String ID = "id";
	String IDBILL = "idBill";
	String IDPRINTER = "idPrinter";
	String RECEIPTNUMBER = "receiptNumber";
	String REFUNDNUMBER = "refundNumber";
}
