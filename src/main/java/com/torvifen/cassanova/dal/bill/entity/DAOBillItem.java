/*
 * Getters only, and every value can be null. A line points to its bill through getIdBill. It
 * points to its sku, item, category, department, tax and sales mode through String ids. The
 * idConnected getters can link it to a bill, a bill item, a purchase document or a purchase
 * document item. Quantity, price, variation and percentageVariation are BigDecimal. The Boolean
 * flags include subtotal, menu, refund, cover charge and shipping cost.
 */
package com.torvifen.cassanova.dal.bill.entity;

import app.model.VariationType;
import fidelity.FidelitySystem;
import sales.SalesType;
import com.torvifen.cassanova.dal.sync.entity.DAOSynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A row of the bill_item table: one line of a bill.
 */
public interface DAOBillItem extends DAOSynchronizedEntity {
    String getId();

    String getIdBill();

    String getIdSku();

    String getIdDepartment();

    String getIdSalesMode();

    String getIdStockMovement();

    String getIdCategory();

    String getIdItem();

    Integer getPackages();

    String getIdTax();

    Integer getRowNumber();

    BigDecimal getQuantity();

    BigDecimal getPrice();

    BigDecimal getPercentageVariation();

    BigDecimal getVariation();

    Boolean getSubtotal();

    Boolean getMenu();

    String getIdFidelityIdentifier();

    String getIdFidelityAccount();

    FidelitySystem getFidelitySystem();

    String getIdFidelityTransaction();

    Boolean getRefund();

    String getNote();

    Boolean getRisto();

    String getIdSharedBillReason();

    Boolean getCoverCharge();

    String getIdConnectedBillItem();

    Boolean getStockMovementEnabled();

    String getIdPresetVariation();

    VariationType getVariationType();

    String getIdOutgoingMovement();

    String getIdConnectedBill();

    String getIdConnectedPurchaseDocument();

    String getIdConnectedPurchaseDocumentItem();

    Boolean getNoFiscalPrint();

    Boolean getShippingCost();

    String getIdUserRisto();

    SalesType getSalesType();

    Boolean getComposition();
}
