package com.torvifen.cassanova.dal.credit.note.entity;

import java.util.Date;

/**
 * A row of credit_note: the refund document printed for a bill, with its numbering and extra data.
 */
public interface DAOCreditNote {

    String getId();

    String getIdPrinter();

    Long getReceiptNumber();

    String getIdDocumentNumbering();

    Long getRefundNumber();

    String getIdBill();

    String getExtraDataDocumentId();

    Date getExtraDataDate();

    Long getReceiptZNumber();

    Boolean getSplitPayment();

    String getExtraDataNature();

    String getExtraDataCCC();

    String getExtraDataCUP();

    String getExtraDataCIG();
}
