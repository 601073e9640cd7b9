/*
 * Declares one row of a purchase document as getters and fluent setters returning the
 * PurchaseDocumentItem. A row refers to its item, SKU, category, department, tax and document only
 * by string id, and may point to a row of another purchase document or of a bill through pairs of
 * ids. Quantities, cost and variations are BigDecimal, so amounts keep exact decimal digits.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import com.torvifen.cassanova.bl.items.entity.StockMovement;

/**
 * A row of a purchase document, as DAOPurchaseDocumentItem stores it and PurchaseDocumentItemService reads it; the
 * linked movements are entities holding only their id.
 */
public interface PurchaseDocumentItem {

    String getId();

    PurchaseDocumentItem setId(String id);

    String getIdItem();

    PurchaseDocumentItem setIdItem(String idItem);

    String getIdSku();

    PurchaseDocumentItem setIdSku(String idSku);

    String getIdCategory();

    PurchaseDocumentItem setIdCategory(String idCategory);

    String getIdDepartment();

    PurchaseDocumentItem setIdDepartment(String idDepartment);

    String getIdTax();

    PurchaseDocumentItem setIdTax(String idTax);

    String getIdPurchaseDocument();

    PurchaseDocumentItem setIdPurchaseDocument(String idPurchaseDocument);

    Boolean getStockMovementEnabled();

    PurchaseDocumentItem setStockMovementEnabled(Boolean stockMovementEnabled);

    /**
     * The stock movement and the incoming movement are each stored twice, as an id and as an
     * object, and the interface does not keep either pair in step.
     */
    String getIdStockMovement();

    PurchaseDocumentItem setIdStockMovement(String idStockMovement);

    String getIdIncomingMovement();

    PurchaseDocumentItem setIdIncomingMovement(String idIncomingMovement);

    /**
     * Connections come as pairs of separate strings, a document id with one of its row ids and a
     * bill id with one of its row ids, so setting one half leaves the other unchanged.
     */
    String getIdConnectedPurchaseDocument();

    PurchaseDocumentItem setIdConnectedPurchaseDocument(String idConnectedPurchaseDocument);

    String getIdConnectedPurchaseDocumentItem();

    PurchaseDocumentItem setIdConnectedPurchaseDocumentItem(String idConnectedPurchaseDocumentItem);

    String getIdConnectedBill();

    PurchaseDocumentItem setIdConnectedBill(String idConnectedBill);

    String getIdConnectedBillItem();

    PurchaseDocumentItem setIdConnectedBillItem(String idConnectedBillItem);

    Integer getRowNumber();

    PurchaseDocumentItem setRowNumber(Integer rowNumber);

    /**
     * quantity and confirmedQuantity are independent values; nothing here computes one from the
     * other.
     */
    BigDecimal getQuantity();

    PurchaseDocumentItem setQuantity(BigDecimal quantity);

    BigDecimal getConfirmedQuantity();

    PurchaseDocumentItem setConfirmedQuantity(BigDecimal confirmedQuantity);

    BigDecimal getCost();

    PurchaseDocumentItem setCost(BigDecimal cost);

    BigDecimal getPercentageVariation();

    PurchaseDocumentItem setPercentageVariation(BigDecimal percentageVariation);

    BigDecimal getVariation();

    PurchaseDocumentItem setVariation(BigDecimal variation);

    Boolean getSubtotal();

    PurchaseDocumentItem setSubtotal(Boolean subtotal);

    Boolean getRefund();

    PurchaseDocumentItem setRefund(Boolean refund);

    String getNote();

    PurchaseDocumentItem setNote(String note);

    IncomingMovement getIncomingMovement();

    PurchaseDocumentItem setIncomingMovement(IncomingMovement incomingMovement);

    StockMovement getStockMovement();

    PurchaseDocumentItem setStockMovement(StockMovement stockMovement);
}
