/*
 * Purchase-side counterpart of DAOBillItem, tied to its document through getIdPurchaseDocument.
 * Cost takes the place of price, and confirmedQuantity sits beside quantity. getIdIncomingMovement
 * links a stock movement. The idConnected getters point to a bill, a bill item, a purchase
 * document or a purchase document item.
 */
package com.torvifen.cassanova.dal.bill.entity;

import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the purchase_document_item table: one line of a purchase document.
 */
public interface DAOPurchaseDocumentItem extends DAOSynchronizedEntity {
    String getId();

    String getIdItem();

    String getIdSku();

    String getIdCategory();

    String getIdDepartment();

    String getIdTax();

    String getIdPurchaseDocument();

    Boolean getStockMovementEnabled();

    String getIdStockMovement();

    String getIdIncomingMovement();

    String getIdConnectedPurchaseDocument();

    String getIdConnectedPurchaseDocumentItem();

    String getIdConnectedBill();

    String getIdConnectedBillItem();

    Integer getRowNumber();

    BigDecimal getQuantity();

    BigDecimal getConfirmedQuantity();

    BigDecimal getCost();

    BigDecimal getPercentageVariation();

    BigDecimal getVariation();

    Boolean getSubtotal();

    Boolean getRefund();

    String getNote();
}
