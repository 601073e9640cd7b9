/*
 * Declares what a credit note carries: its bill and printer ids, the receipt, Z and refund
 * numbers, a document-numbering id, a split-payment flag and a group of extraData values.
 * getPrinter and getDocumentNumbering give the related objects alongside their ids. Every setter
 * returns the credit note so calls can be chained. As a Parcelable, a note can be passed between
 * Android components.
 */
package com.torvifen.cassanova.bl.credit.note.entity;

import com.torvifen.cassanova.bl.documents.entity.DocumentNumbering;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.printer.entity.Printer;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The credit note issued for a refund bill, with the number of the receipt it refunds.
 */
public interface CreditNote extends Parcelable, SynchronizedEntity {

    String getIdBill();

    CreditNote setIdBill(String idBill);

    String getIdPrinter();

    CreditNote setIdPrinter(String idPrinter);

    Printer getPrinter();

    CreditNote setPrinter(Printer printer);

    Long getReceiptNumber();

    CreditNote setReceiptNumber(Long receiptNumber);

    Long getReceiptZNumber();

    CreditNote setReceiptZNumber(Long receiptZNumber);

    String getIdDocumentNumbering();

    CreditNote setIdDocumentNumbering(String idDocumentNumbering);

    Long getRefundNumber();

    CreditNote setRefundNumber(Long refundNumber);

    Boolean getSplitPayment();

    CreditNote setSplitPayment(Boolean splitPayment);

    String getExtraDataDocumentId();

    CreditNote setExtraDataDocumentId(String extraDataDocumentId);

    Date getExtraDataDate();

    CreditNote setExtraDataDate(Date extraDataDate);

    String getExtraDataNature();

    CreditNote setExtraDataNature(String extraDataNature);

    String getExtraDataCCC();

    CreditNote setExtraDataCCC(String extraDataCCC);

    String getExtraDataCUP();

    CreditNote setExtraDataCUP(String extraDataCUP);

    String getExtraDataCIG();

    CreditNote setExtraDataCIG(String extraDataCIG);

    @Override
    String getId();

    /**
     * Narrows the inherited setId to return CreditNote, so a chain that starts with setId can go
     * on with the credit-note setters without a cast.
     */
    @Override
    CreditNote setId(String id);

    DocumentNumbering getDocumentNumbering();

    CreditNote setDocumentNumbering(DocumentNumbering documentNumbering);
}
