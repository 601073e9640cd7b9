package com.torvifen.cassanova.bl.credit.note.entity;

/**
 * Which credit notes a search or an update selects; a null field adds no condition, an empty one
 * matches nothing.
 */
public interface CreditNoteFilter {

    String[] getId();

    CreditNoteFilter setId(String[] id);

    String[] getIdPrinter();

    CreditNoteFilter setIdPrinter(String[] idPrinter);

    Long[] getReceiptNumber();

    CreditNoteFilter setReceiptNumber(Long[] receiptNumber);

    Long[] getRefundNumber();

    CreditNoteFilter setRefundNumber(Long[] refundNumber);

    String[] getIdBill();

    CreditNoteFilter setIdBill(String[] idBill);
}
