/*
 * Gives each document type a fixed name string; for example, CREDIT_NOTE maps to CREDITNOTE, with
 * no underscore.
 */
package app.document;

import app.document.DocumentType;

public final class DocumentTypeNames {
	public static final String CREDITNOTE = "CREDITNOTE";
	public static final String CREDITNOTE_ON_RECEIPT = "CREDITNOTE_ON_RECEIPT";
	public static final String DDT = "DDT";
	public static final String INVOICE = "INVOICE";
	public static final String ORDER = "ORDER";
	public static final String PURCHASE_DDT = "PURCHASE_DDT";
	public static final String PURCHASE_INVOICE = "PURCHASE_INVOICE";
	public static final String PURCHASE_ORDER = "PURCHASE_ORDER";
	public static final String QUOTATION = "QUOTATION";

	/**
	 * Returns the matching constant. A type not listed falls to default and yields an empty
	 * string, and a null argument throws NullPointerException at the switch.
	 */
	public static String typeName(DocumentType documentType) {
		switch (documentType) {
			case INVOICE:
				return INVOICE;
			case QUOTATION:
				return QUOTATION;
			case ORDER:
				return ORDER;
			case DDT:
				return DDT;
			case CREDIT_NOTE:
				return CREDITNOTE;
			case PURCHASE_DDT:
				return PURCHASE_DDT;
			case PURCHASE_ORDER:
				return PURCHASE_ORDER;
			case PURCHASE_INVOICE:
				return PURCHASE_INVOICE;
			case CREDIT_NOTE_ON_RECEIPT:
				return CREDITNOTE_ON_RECEIPT;
			default:
				return "";
		}
	}
}
