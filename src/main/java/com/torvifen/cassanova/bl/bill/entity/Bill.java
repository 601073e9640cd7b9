/*
 * Declares the accessors of a sales document: who made it and on which device, its totals and
 * dates, its customer and fiscal data, its rows (BillItem) and payments, and the linked order,
 * transport, quotation and loyalty records. Every setter declared here returns Bill, so a bill can
 * be filled in one chain of calls. Most links come in pairs, an id string and the loaded object
 * (idCustomer and Customer, idOrderSummary and OrderSummary, idDDT and DDT). The interface does
 * not tie the two halves of a pair, so code that changes one must set the other as well. Extending
 * Parcelable lets a bill be passed in Android Intents and Bundles; an implementation must write
 * and read every field in the same order, so a field added here needs both steps.
 */
package com.torvifen.cassanova.bl.bill.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import billing.BillType;
import fidelity.FidelitySystem;
import model.UserType;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import com.torvifen.cassanova.bl.talrotix.entity.TalrotixPrepaidTransaction;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.managment.entity.User;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A sales document (receipt, invoice, order...) with its rows and payments.
 */
public interface Bill extends Parcelable, SynchronizedEntity {

    UserType getUserType();

    Bill setUserType(UserType userType);

    Long getIdUserFO();

    Bill setIdUserFO(Long idUserFO);

    String getIdUserApp();

    Bill setIdUserApp(String idUserApp);

    String getIdOrganization();

    Bill setIdOrganization(String idOrganization);

    /**
     * A BigDecimal, so compare amounts with compareTo: equals also compares scale and treats 10.0
     * and 10.00 as different.
     */
    BigDecimal getAmount();

    Bill setAmount(BigDecimal amount);

    BigDecimal getChange();

    Bill setChange(BigDecimal change);

    String getDescription();

    Bill setDescription(String description);

    /**
     * The date and the datetime are separate fields, and nothing here derives one from the other,
     * so code that moves a bill in time must set both.
     */
    Date getDate();

    Bill setDate(Date date);

    Date getDatetime();

    Bill setDatetime(Date datetime);

    String getIdFidelityIdentifier();

    Bill setIdFidelityIdentifier(String idFidelityIdentifier);

    String getIdFidelityAccount();

    Bill setIdFidelityAccount(String idFidelityAccount);

    FidelitySystem getFidelitySystem();

    Bill setFidelitySystem(FidelitySystem fidelitySystem);

    /**
     * This is a Boolean wrapper, like every flag of the bill, so it can be null. Unboxing a null
     * in a test such as if (bill.getDocument()) throws NullPointerException, and
     * Boolean.TRUE.equals(...) avoids that.
     */
    Boolean getDocument();

    Bill setDocument(Boolean document);

    String getIdOrderSummary();

    Bill setIdOrderSummary(String idOrderSummary);

    String getIdCustomer();

    Bill setIdCustomer(String idCustomer);

    Integer getIdRecipientSalesPoint();

    Bill setIdRecipientSalesPoint(Integer idRecipientSalesPoint);

    Boolean getTaxFree();

    Bill setTaxFree(Boolean taxFree);

    BillType getBillType();

    Bill setBillType(BillType billType);

    String getNote();

    Bill setNote(String note);

    /** The placeholder the customer's order was given (a pager or table tent number), if any. */
    String getOrderPlaceholder();

    Bill setOrderPlaceholder(String orderPlaceholder);

    /** Whether the order is taken away. */
    Boolean getTakeAway();

    Bill setTakeAway(Boolean takeAway);

    String getIdDDT();

    Bill setIdDDT(String idDDT);

    String getIdOrder();

    Bill setIdOrder(String idOrder);

    String getIdQuotation();

    Bill setIdQuotation(String idQuotation);

    Long getIdDevice();

    Bill setIdDevice(Long idDevice);

    /**
     * The e-invoice status and the SDI status are plain strings rather than enums, so no set of
     * values is enforced here.
     */
    String getEInvoiceStatus();

    Bill setEInvoiceStatus(String eInvoiceStatus);

    String getSdiStatus();

    Bill setSdiStatus(String sdiStatus);

    Boolean getEditable();

    Bill setEditable(Boolean editable);

    String getIdDocumentReason();

    Bill setIdDocumentReason(String idDocumentReason);

    String getExternalId();

    Bill setExternalId(String externalId);

    String getIdWorkShift();

    Bill setIdWorkShift(String idWorkShift);

    String getEmail();

    Bill setEmail(String email);

    String getTaxCode();

    Bill setTaxCode(String taxCode);

    String getVatNumber();

    Bill setVatNumber(String vatNumber);

    String getLotteryCode();

    Bill setLotteryCode(String lotteryCode);

    Boolean getPrepaid();

    Bill setPrepaid(Boolean prepaid);

    Boolean getSplitPayment();

    Bill setSplitPayment(Boolean splitPayment);

    String getTallonIdentifier();

    Bill setTallonIdentifier(String tallonIdentifier);

    Integer getGiftReceiptNumber();

    Bill setGiftReceiptNumber(Integer giftReceiptNumber);

    Customer getCustomer();

    Bill setCustomer(Customer customer);

    Organization getOrganization();

    Bill setOrganization(Organization organization);

    Receipt getReceipt();

    Bill setReceipt(Receipt receipt);

    Invoice getInvoice();

    Bill setInvoice(Invoice invoice);

    CreditNote getCreditNote();

    Bill setCreditNote(CreditNote creditNote);

    /**
     * Each row refers back to its bill only through BillItem.getIdBill; no Bill object can be
     * reached from a row.
     */
    List<BillItem> getItems();

    Bill setItems(List<BillItem> items);

    List<Payment> getPayments();

    Bill setPayments(List<Payment> payments);

    /** The prepaid card transactions of the payment in progress (kept with the bill while it is paid). */
    FidelityPrepaidTransaction getFidelityPrepayedTransaction();

    Bill setFidelityPrepayedTransaction(FidelityPrepaidTransaction fidelityPrepayedTransaction);

    NiceCardTransactionParam getNicecardPrepayedTransaction();

    Bill setNicecardPrepayedTransaction(NiceCardTransactionParam nicecardPrepayedTransaction);

    /** The NiceCard campaigns open to the bill's member card, and that card (while the bill is paid). */
    List<com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign> getNicecardParam();

    Bill setNicecardParam(List<com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign> nicecardParam);

    com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardMemberCard getNicecardCardValue();

    Bill setNicecardCardValue(com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardMemberCard nicecardCardValue);

    TalrotixPrepaidTransaction getTalrotixPrepayedTransaction();

    Bill setTalrotixPrepayedTransaction(TalrotixPrepaidTransaction talrotixPrepayedTransaction);

    /** The table order the bill closes (risto). */
    Order getOrder();

    Bill setOrder(Order order);

    /** The order summary (table account) the bill belongs to. */
    OrderSummary getOrderSummary();

    Bill setOrderSummary(OrderSummary orderSummary);

    /** The order document of an ORDER bill. */
    DocumentOrder getDocumentOrder();

    Bill setDocumentOrder(DocumentOrder documentOrder);

    /** Links to the documents this bill comes from or leads to. */
    List<DocumentConnection> getDocumentConnections();

    Bill setDocumentConnections(List<DocumentConnection> documentConnections);

    /** The fidelity promotions applied to the whole bill. */
    List<BillPromo> getBillPromoList();

    Bill setBillPromoList(List<BillPromo> billPromoList);

    /** The transport document (DDT) of the bill. */
    DDT getDdt();

    Bill setDdt(DDT ddt);

    /** The quotation of a QUOTATION bill. */
    Quotation getQuotation();

    Bill setQuotation(Quotation quotation);

    /** The user who made the bill. */
    User getUser();

    Bill setUser(User user);

    @Override
    String getId();

    /**
     * This override declares Bill as the return type so that chains keep their type. The other
     * SynchronizedEntity setters are not redeclared here, so they keep the return type the
     * supertype gives them.
     */
    @Override
    Bill setId(String id);

    Boolean getInvoicePayed();

    Bill setInvoicePayed(Boolean invoicePayed);

    /**
     * A single BillItem that is held apart from getItems; nothing here says whether it also
     * appears in that list.
     */
    BillItem getPromoSubTotal();

    Bill setPromoSubTotal(BillItem promoSubTotal);

    java.util.List<BillCampaign> getBillCampaign();

    Bill setBillCampaign(java.util.List<BillCampaign> billCampaign);

    /** Whether the fidelity points step posted a points transaction for this bill (in memory). */
    Boolean getFidelityTransactionDone();

    Bill setFidelityTransactionDone(Boolean fidelityTransactionDone);

    java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency> getAdditionalCurrencies();

    Bill setAdditionalCurrencies(java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency> additionalCurrencies);
}
