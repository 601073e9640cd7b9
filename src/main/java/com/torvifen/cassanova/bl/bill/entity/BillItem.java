/*
 * Declares the accessors of one bill row: its quantity, price and variations, the flags that mark
 * what kind of row it is, its loyalty and fiscal data, and its links to the bill, sku, tax,
 * department, stock and other documents. Every setter declared here returns BillItem, so a row can
 * be built in one chain. As on Bill, most links appear twice, as an id string and as the loaded
 * object (idTax and Tax, idSku and Sku, idOutgoingMovement and OutgoingMovement). The interface
 * does not tie the two halves of a pair together.
 */
package com.torvifen.cassanova.bl.bill.entity;

import com.torvifen.cassanova.bl.items.entity.StockMovement;
import com.torvifen.cassanova.bl.bill.entity.OutgoingMovement;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import app.model.VariationType;
import fidelity.FidelitySystem;
import sales.SalesType;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.menu.entity.BillItemCourseSku;
import com.torvifen.cassanova.bl.fidelity.entity.BillItemPromo;
import com.torvifen.cassanova.bl.items.entity.BillItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.risto.entity.SharedBillReason;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * One row of a bill: an item sold or refunded, a subtotal, a cover charge or a shipping cost.
 */
public interface BillItem extends Parcelable, SynchronizedEntity {

    /**
     * This is the only way from a row back to its bill; there is no Bill getter on a row.
     */
    String getIdBill();

    BillItem setIdBill(String idBill);

    String getIdSku();

    BillItem setIdSku(String idSku);

    String getIdDepartment();

    BillItem setIdDepartment(String idDepartment);

    String getIdSalesMode();

    BillItem setIdSalesMode(String idSalesMode);

    String getIdStockMovement();

    BillItem setIdStockMovement(String idStockMovement);

    String getIdCategory();

    BillItem setIdCategory(String idCategory);

    String getIdItem();

    BillItem setIdItem(String idItem);

    Integer getPackages();

    BillItem setPackages(Integer packages);

    String getIdTax();

    BillItem setIdTax(String idTax);

    Tax getTax();

    BillItem setTax(Tax tax);

    Integer getRowNumber();

    BillItem setRowNumber(Integer rowNumber);

    /**
     * A BigDecimal, so fractional quantities such as 0.5 are allowed. getOrderItemPaidQuantity, by
     * contrast, is an Integer and holds whole counts only.
     */
    BigDecimal getQuantity();

    BillItem setQuantity(BigDecimal quantity);

    BigDecimal getPrice();

    BillItem setPrice(BigDecimal price);

    /**
     * The percentage variation and the absolute variation are separate fields, and
     * getVariationType is a third, separate value. Nothing here computes one of them from another
     * or from the price.
     */
    BigDecimal getPercentageVariation();

    BillItem setPercentageVariation(BigDecimal percentageVariation);

    BigDecimal getVariation();

    BillItem setVariation(BigDecimal variation);

    /**
     * The flags that mark the kind of row (subtotal, menu, refund, risto, cover charge, shipping
     * cost, composition) are independent Booleans, and the interface does not stop more than one
     * being true. Each can also be null, and unboxing a null into a boolean throws
     * NullPointerException.
     */
    Boolean getSubtotal();

    BillItem setSubtotal(Boolean subtotal);

    Boolean getMenu();

    BillItem setMenu(Boolean menu);

    String getIdFidelityIdentifier();

    BillItem setIdFidelityIdentifier(String idFidelityIdentifier);

    String getIdFidelityAccount();

    BillItem setIdFidelityAccount(String idFidelityAccount);

    FidelitySystem getFidelitySystem();

    BillItem setFidelitySystem(FidelitySystem fidelitySystem);

    String getIdFidelityTransaction();

    BillItem setIdFidelityTransaction(String idFidelityTransaction);

    Boolean getRefund();

    BillItem setRefund(Boolean refund);

    String getNote();

    BillItem setNote(String note);

    Boolean getRisto();

    BillItem setRisto(Boolean risto);

    String getIdSharedBillReason();

    BillItem setIdSharedBillReason(String idSharedBillReason);

    Boolean getCoverCharge();

    BillItem setCoverCharge(Boolean coverCharge);

    /**
     * The connected bill row, the connected bill and the purchase-document links are ids only;
     * this interface has no getter for the objects they name.
     */
    String getIdConnectedBillItem();

    BillItem setIdConnectedBillItem(String idConnectedBillItem);

    Boolean getStockMovementEnabled();

    BillItem setStockMovementEnabled(Boolean stockMovementEnabled);

    String getIdPresetVariation();

    BillItem setIdPresetVariation(String idPresetVariation);

    VariationType getVariationType();

    BillItem setVariationType(VariationType variationType);

    String getIdOutgoingMovement();

    BillItem setIdOutgoingMovement(String idOutgoingMovement);

    String getIdConnectedBill();

    BillItem setIdConnectedBill(String idConnectedBill);

    String getIdConnectedPurchaseDocument();

    BillItem setIdConnectedPurchaseDocument(String idConnectedPurchaseDocument);

    String getIdConnectedPurchaseDocumentItem();

    BillItem setIdConnectedPurchaseDocumentItem(String idConnectedPurchaseDocumentItem);

    Boolean getNoFiscalPrint();

    BillItem setNoFiscalPrint(Boolean noFiscalPrint);

    Boolean getShippingCost();

    BillItem setShippingCost(Boolean shippingCost);

    String getIdUserRisto();

    BillItem setIdUserRisto(String idUserRisto);

    SalesType getSalesType();

    BillItem setSalesType(SalesType salesType);

    Boolean getComposition();

    BillItem setComposition(Boolean composition);

    Boolean getSave();

    BillItem setSave(Boolean save);

    PresetVariation getPresetVariation();

    BillItem setPresetVariation(PresetVariation presetVariation);

    List<BillItemCourseSku> getBillItemCourseSku();

    BillItem setBillItemCourseSku(List<BillItemCourseSku> billItemCourseSku);

    Department getDepartment();

    BillItem setDepartment(Department department);

    List<BillItemPromo> getBillItemPromo();

    BillItem setBillItemPromo(List<BillItemPromo> billItemPromo);

    List<BillItemOptionValue> getBillItemOptionValue();

    BillItem setBillItemOptionValue(List<BillItemOptionValue> billItemOptionValue);

    @Override
    String getId();

    /**
     * This override declares BillItem as the return type, so a chain that sets the id keeps its
     * type.
     */
    @Override
    BillItem setId(String id);

    /** The sold sku (loaded with the item). */
    Sku getSku();

    BillItem setSku(Sku sku);

    /** Why a line without a sku shares the bill (its description is printed). */
    SharedBillReason getSharedBillReason();

    BillItem setSharedBillReason(SharedBillReason sharedBillReason);

    OutgoingMovement getOutgoingMovement();

    BillItem setOutgoingMovement(OutgoingMovement outgoingMovement);

    Boolean getPrinted();

    BillItem setPrinted(Boolean printed);

    Integer getOrderItemPaidQuantity();

    BillItem setOrderItemPaidQuantity(Integer orderItemPaidQuantity);

    StockMovement getStockMovement();

    BillItem setStockMovement(StockMovement stockMovement);

    /**
     * A second Department held beside getDepartment. Unlike that one, it has no matching id field,
     * so it can only be reached as a loaded object.
     */
    Department getOriginalDepartment();

    BillItem setOriginalDepartment(Department originalDepartment);
}
