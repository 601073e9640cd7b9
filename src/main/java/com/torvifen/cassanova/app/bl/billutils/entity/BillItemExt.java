/*
 * Accessor contract for a bill row together with its bill, its receipt, credit note or invoice,
 * and its amounts. Each getter has a matching setter, so an implementation is a mutable holder
 * filled while bills are worked through.
 */
package com.torvifen.cassanova.app.bl.billutils.entity;

import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import java.math.BigDecimal;
import java.util.List;

/**
 * A bill row with its bill, fiscal document and the amounts it was charged after discounts.
 */
public interface BillItemExt {

    BillItem getItem();

    void setItem(BillItem item);

    Bill getBill();

    void setBill(Bill bill);

    /**
     * Receipt, credit note and invoice each have their own slot; nothing here says which of them
     * are set for a given row.
     */
    Receipt getReceipt();

    void setReceipt(Receipt receipt);

    CreditNote getCreditNote();

    void setCreditNote(CreditNote creditNote);

    Invoice getInvoice();

    void setInvoice(Invoice invoice);

    BigDecimal getBaseAmount();

    void setBaseAmount(BigDecimal baseAmount);

    BigDecimal getPaidAmount();

    void setPaidAmount(BigDecimal paidAmount);

    BigDecimal getPromoDiscount();

    void setPromoDiscount(BigDecimal promoDiscount);

    int getDecimalPlaces();

    void setDecimalPlaces(int decimalPlaces);

}
