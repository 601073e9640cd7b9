/*
 * Declares a purchase document as paired getters and fluent setters that return the
 * PurchaseDocument, and extends SynchronizedEntity. It refers to related records in two forms at
 * once: string or Long ids for the supplier, users, invoice, DDT and order, and the loaded
 * Supplier, User, PurchaseInvoice, PurchaseDDT and PurchaseOrder objects. Rows, payments and
 * document connections are held as lists. Every value is an object type, so null marks an unset
 * field.
 */
package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import com.torvifen.cassanova.app.bl.supplier.entity.Supplier;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;

/**
 * A purchase document (supplier invoice, transport document or order), as DAOPurchaseDocument stores it.
 */
public interface PurchaseDocument extends SynchronizedEntity {

    String getId();

    PurchaseDocument setId(String id);

    String getUserType();

    PurchaseDocument setUserType(String userType);

    /**
     * The two user ids differ in type: idUserFO is a Long, idUserApp a String, so code handling
     * them cannot treat them alike.
     */
    Long getIdUserFO();

    PurchaseDocument setIdUserFO(Long idUserFO);

    String getIdUserApp();

    PurchaseDocument setIdUserApp(String idUserApp);

    String getIdSupplier();

    PurchaseDocument setIdSupplier(String idSupplier);

    Long getIdSupplierSalesPoint();

    PurchaseDocument setIdSupplierSalesPoint(Long idSupplierSalesPoint);

    Long getIdDevice();

    PurchaseDocument setIdDevice(Long idDevice);

    Boolean getTaxFree();

    PurchaseDocument setTaxFree(Boolean taxFree);

    String getDescription();

    PurchaseDocument setDescription(String description);

    BigDecimal getAmount();

    PurchaseDocument setAmount(BigDecimal amount);

    /**
     * date and datetime are separate Date values, as are supplierDate and supplierDatetime;
     * nothing here derives one from its pair.
     */
    Date getDate();

    PurchaseDocument setDate(Date date);

    Date getDatetime();

    PurchaseDocument setDatetime(Date datetime);

    Date getSupplierDate();

    PurchaseDocument setSupplierDate(Date supplierDate);

    Date getSupplierDatetime();

    PurchaseDocument setSupplierDatetime(Date supplierDatetime);

    Boolean getConfirmed();

    PurchaseDocument setConfirmed(Boolean confirmed);

    String getDocumentType();

    PurchaseDocument setDocumentType(String documentType);

    String getNote();

    PurchaseDocument setNote(String note);

    /**
     * Each of the invoice, DDT and order links is kept both as an id here and as an object further
     * down; setting the id does not set the object, nor the reverse.
     */
    String getIdPurchaseInvoice();

    PurchaseDocument setIdPurchaseInvoice(String idPurchaseInvoice);

    String getIdPurchaseDDT();

    PurchaseDocument setIdPurchaseDDT(String idPurchaseDDT);

    String getIdPurchaseOrder();

    PurchaseDocument setIdPurchaseOrder(String idPurchaseOrder);

    List<PurchaseDocumentItem> getPurchaseDocumentItems();

    PurchaseDocument setPurchaseDocumentItems(List<PurchaseDocumentItem> purchaseDocumentItems);

    List<Payment> getPayments();

    PurchaseDocument setPayments(List<Payment> payments);

    PurchaseInvoice getInvoice();

    PurchaseDocument setInvoice(PurchaseInvoice invoice);

    PurchaseDDT getDdt();

    PurchaseDocument setDdt(PurchaseDDT ddt);

    PurchaseOrder getOrder();

    PurchaseDocument setOrder(PurchaseOrder order);

    List<DocumentConnection> getDocumentConnections();

    PurchaseDocument setDocumentConnections(List<DocumentConnection> documentConnections);

    User getUserApp();

    PurchaseDocument setUserApp(User userApp);

    User getUserFO();

    PurchaseDocument setUserFO(User userFO);

    Supplier getSupplier();

    PurchaseDocument setSupplier(Supplier supplier);
}
