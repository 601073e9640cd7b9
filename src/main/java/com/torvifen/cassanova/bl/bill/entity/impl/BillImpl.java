/*
 * Holds the data of one bill and moves it two ways. The JSONElement annotations on paired getters
 * and setters name each JSON element and its type, while writeToParcel and the Parcel constructor
 * copy a fixed sequence of fields for Android's Parcelable transport, with CREATOR building
 * instances on the receiving side. Both parcel methods must list the same fields in the same
 * order, because readValue hands values back purely by position. The prepaid transactions and the
 * order, document order, connection, promo, DDT, quotation and user links take part in neither the
 * annotations nor the parcel. Setters return the object so calls chain.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.bill.entity.Bill;
import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import billing.BillType;
import fidelity.FidelitySystem;
import model.UserType;
import com.torvifen.cassanova.bl.customer.entity.Customer;
import com.torvifen.cassanova.bl.customer.entity.impl.CustomerImpl;
import com.torvifen.cassanova.bl.organization.entity.Organization;
import com.torvifen.cassanova.bl.organization.entity.impl.OrganizationImpl;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.payment.entity.impl.PaymentImpl;
import com.torvifen.cassanova.bl.receipt.entity.Receipt;
import com.torvifen.cassanova.bl.receipt.entity.impl.ReceiptImpl;
import com.torvifen.cassanova.bl.invoice.entity.Invoice;
import com.torvifen.cassanova.bl.invoice.entity.impl.InvoiceImpl;
import com.torvifen.cassanova.bl.credit.note.entity.CreditNote;
import com.torvifen.cassanova.bl.credit.note.entity.impl.CreditNoteImpl;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardTransactionParam;
import com.torvifen.cassanova.bl.talrotix.entity.TalrotixPrepaidTransaction;
import com.torvifen.cassanova.bl.risto.entity.Order;
import com.torvifen.cassanova.bl.risto.entity.OrderSummary;
import com.torvifen.cassanova.bl.fidelity.entity.BillPromo;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.bill.entity.DDT;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;
import com.torvifen.cassanova.bl.bill.entity.DocumentOrder;
import com.torvifen.cassanova.bl.bill.entity.Quotation;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Bill mapped to JSON through the getter and setter annotations.
 */
public class BillImpl implements Bill {

    /**
     * Rebuilds a bill on the receiving side of a Parcel by calling the Parcel constructor; the
     * Parcelable contract looks for a public static field with this name.
     */
    public static final Parcelable.Creator<Bill> CREATOR = new Parcelable.Creator<Bill>() {

        public Bill createFromParcel(Parcel in) {
            return new BillImpl(in);
        }

        // Returns an array whose slots are all null, for the platform to fill.
        public Bill[] newArray(int size) {
            return (new Bill[size]);
        }

    };

    private String mId;

    private UserType mUserType;

    /**
     * idUserFO is a Long while idUserApp below is a String, and each has its own JSON element.
     */
    private Long mIdUserFO;

    private String mIdUserApp;

    private String mIdOrganization;

    private BigDecimal mAmount;

    private BigDecimal mChange;

    private String mDescription;

    private Date mDate;

    private Date mDatetime;

    private String mIdFidelityIdentifier;

    private String mIdFidelityAccount;

    private FidelitySystem mFidelitySystem;

    private Boolean mDocument;

    private String mIdOrderSummary;

    private String mIdCustomer;

    private Integer mIdRecipientSalesPoint;

    private Boolean mTaxFree;

    private BillType mBillType;

    private String mNote;

    private String mOrderPlaceholder;

    private Boolean mTakeAway;

    private String mIdDDT;

    private String mIdOrder;

    private String mIdQuotation;

    private Long mIdDevice;

    private String mEInvoiceStatus;

    private String mSdiStatus;

    private Boolean mEditable;

    private String mIdDocumentReason;

    private String mExternalId;

    private String mIdWorkShift;

    private String mEmail;

    private String mTaxCode;

    private String mVatNumber;

    private String mLotteryCode;
    private Boolean mPrepaid;
    private Boolean mSplitPayment;

    private String mTallonIdentifier;

    private Integer mGiftReceiptNumber;

    /**
     * mCustomer and mIdCustomer are kept separately; setting one leaves the other as it was.
     */
    private Customer mCustomer;

    private Organization mOrganization;

    private Receipt mReceipt;

    private Invoice mInvoice;

    private CreditNote mCreditNote;

    private List<BillItem> mItems;

    /**
     * The prepaid transaction fields from here to mTalrotixPrepayedTransaction carry no
     * JSONElement annotation and are not written to the parcel, so a bill rebuilt by CREATOR has
     * them null.
     */
    private FidelityPrepaidTransaction mFidelityPrepayedTransaction;

    private NiceCardTransactionParam mNicecardPrepayedTransaction;

    private List<com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign> mNicecardParam;

    private com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardMemberCard mNicecardCardValue;

    private TalrotixPrepaidTransaction mTalrotixPrepayedTransaction;

    private List<Payment> mPayments;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    /**
     * The order, order summary, document order, connections, promo list, DDT, quotation and user
     * fields likewise skip both the annotations and the parcel.
     */
    private Order mOrder;

    private OrderSummary mOrderSummary;

    private DocumentOrder mDocumentOrder;

    private List<DocumentConnection> mDocumentConnections;

    private List<BillPromo> mBillPromoList;

    private DDT mDdt;

    private Quotation mQuotation;

    private User mUser;

    /**
     * Leaves every field null until a setter or another mapping fills it.
     */
    public BillImpl() {

    }

    /**
     * Each getter and its setter carry identical JSONElement values, so renaming an element or
     * changing its type must be done on both methods.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public Bill setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "userType", type = UserType.class)
    public UserType getUserType() {
        return mUserType;
    }

    @JSONElement(name = "userType", type = UserType.class)
    public Bill setUserType(UserType userType) {
        mUserType = userType;
        return this;
    }

    @JSONElement(name = "idUserFO", type = Long.class)
    public Long getIdUserFO() {
        return mIdUserFO;
    }

    @JSONElement(name = "idUserFO", type = Long.class)
    public Bill setIdUserFO(Long idUserFO) {
        mIdUserFO = idUserFO;
        return this;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public String getIdUserApp() {
        return mIdUserApp;
    }

    @JSONElement(name = "idUserApp", type = String.class)
    public Bill setIdUserApp(String idUserApp) {
        mIdUserApp = idUserApp;
        return this;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public String getIdOrganization() {
        return mIdOrganization;
    }

    @JSONElement(name = "idOrganization", type = String.class)
    public Bill setIdOrganization(String idOrganization) {
        mIdOrganization = idOrganization;
        return this;
    }

    /**
     * amount and change are BigDecimal in both the field and the annotation, keeping exact decimal
     * digits.
     */
    @JSONElement(name = "amount", type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public Bill setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "change", type = BigDecimal.class)
    public BigDecimal getChange() {
        return mChange;
    }

    @JSONElement(name = "change", type = BigDecimal.class)
    public Bill setChange(BigDecimal change) {
        mChange = change;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public Bill setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * TIMESTAMP sets the date form for this element; datetime and lastUpdate use the same setting,
     * so all three dates are mapped alike.
     */
    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Bill setDate(Date date) {
        mDate = date;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Date getDatetime() {
        return mDatetime;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "datetime", type = Date.class)
    public Bill setDatetime(Date datetime) {
        mDatetime = datetime;
        return this;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public String getIdFidelityIdentifier() {
        return mIdFidelityIdentifier;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public Bill setIdFidelityIdentifier(String idFidelityIdentifier) {
        mIdFidelityIdentifier = idFidelityIdentifier;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public String getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public Bill setIdFidelityAccount(String idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public FidelitySystem getFidelitySystem() {
        return mFidelitySystem;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public Bill setFidelitySystem(FidelitySystem fidelitySystem) {
        mFidelitySystem = fidelitySystem;
        return this;
    }

    /**
     * A Boolean object, so both the JSON element and the parcel keep a third, null state.
     */
    @JSONElement(name = "document", type = Boolean.class)
    public Boolean getDocument() {
        return mDocument;
    }

    @JSONElement(name = "document", type = Boolean.class)
    public Bill setDocument(Boolean document) {
        mDocument = document;
        return this;
    }

    @JSONElement(name = "idOrderSummary", type = String.class)
    public String getIdOrderSummary() {
        return mIdOrderSummary;
    }

    @JSONElement(name = "idOrderSummary", type = String.class)
    public Bill setIdOrderSummary(String idOrderSummary) {
        mIdOrderSummary = idOrderSummary;
        return this;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public String getIdCustomer() {
        return mIdCustomer;
    }

    @JSONElement(name = "idCustomer", type = String.class)
    public Bill setIdCustomer(String idCustomer) {
        mIdCustomer = idCustomer;
        return this;
    }

    /**
     * idRecipientSalesPoint is an Integer while idSalesPoint further down is a Long; each
     * annotation follows its own field's type.
     */
    @JSONElement(name = "idRecipientSalesPoint", type = Integer.class)
    public Integer getIdRecipientSalesPoint() {
        return mIdRecipientSalesPoint;
    }

    @JSONElement(name = "idRecipientSalesPoint", type = Integer.class)
    public Bill setIdRecipientSalesPoint(Integer idRecipientSalesPoint) {
        mIdRecipientSalesPoint = idRecipientSalesPoint;
        return this;
    }

    @JSONElement(name = "taxFree", type = Boolean.class)
    public Boolean getTaxFree() {
        return mTaxFree;
    }

    @JSONElement(name = "taxFree", type = Boolean.class)
    public Bill setTaxFree(Boolean taxFree) {
        mTaxFree = taxFree;
        return this;
    }

    @JSONElement(name = "billType", type = BillType.class)
    public BillType getBillType() {
        return mBillType;
    }

    @JSONElement(name = "billType", type = BillType.class)
    public Bill setBillType(BillType billType) {
        mBillType = billType;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Bill setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "orderPlaceholder", type = String.class)
    public String getOrderPlaceholder() {
        return mOrderPlaceholder;
    }

    @JSONElement(name = "orderPlaceholder", type = String.class)
    public Bill setOrderPlaceholder(String orderPlaceholder) {
        mOrderPlaceholder = orderPlaceholder;
        return this;
    }

    @JSONElement(name = "takeAway", type = Boolean.class)
    public Boolean getTakeAway() {
        return mTakeAway;
    }

    @JSONElement(name = "takeAway", type = Boolean.class)
    public Bill setTakeAway(Boolean takeAway) {
        mTakeAway = takeAway;
        return this;
    }

    /**
     * idDDT, idOrder and idQuotation keep only ids; the matching DDT, Order and Quotation objects
     * are separate fields that these setters do not fill.
     */
    @JSONElement(name = "idDDT", type = String.class)
    public String getIdDDT() {
        return mIdDDT;
    }

    @JSONElement(name = "idDDT", type = String.class)
    public Bill setIdDDT(String idDDT) {
        mIdDDT = idDDT;
        return this;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public String getIdOrder() {
        return mIdOrder;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public Bill setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    @JSONElement(name = "idQuotation", type = String.class)
    public String getIdQuotation() {
        return mIdQuotation;
    }

    @JSONElement(name = "idQuotation", type = String.class)
    public Bill setIdQuotation(String idQuotation) {
        mIdQuotation = idQuotation;
        return this;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Long getIdDevice() {
        return mIdDevice;
    }

    @JSONElement(name = "idDevice", type = Long.class)
    public Bill setIdDevice(Long idDevice) {
        mIdDevice = idDevice;
        return this;
    }

    /**
     * The element name starts with a lowercase e, eInvoiceStatus, while the accessor is
     * getEInvoiceStatus.
     */
    @JSONElement(name = "eInvoiceStatus", type = String.class)
    public String getEInvoiceStatus() {
        return mEInvoiceStatus;
    }

    @JSONElement(name = "eInvoiceStatus", type = String.class)
    public Bill setEInvoiceStatus(String eInvoiceStatus) {
        mEInvoiceStatus = eInvoiceStatus;
        return this;
    }

    @JSONElement(name = "sdiStatus", type = String.class)
    public String getSdiStatus() {
        return mSdiStatus;
    }

    @JSONElement(name = "sdiStatus", type = String.class)
    public Bill setSdiStatus(String sdiStatus) {
        mSdiStatus = sdiStatus;
        return this;
    }

    @JSONElement(name = "editable", type = Boolean.class)
    public Boolean getEditable() {
        return mEditable;
    }

    @JSONElement(name = "editable", type = Boolean.class)
    public Bill setEditable(Boolean editable) {
        mEditable = editable;
        return this;
    }

    @JSONElement(name = "idDocumentReason", type = String.class)
    public String getIdDocumentReason() {
        return mIdDocumentReason;
    }

    @JSONElement(name = "idDocumentReason", type = String.class)
    public Bill setIdDocumentReason(String idDocumentReason) {
        mIdDocumentReason = idDocumentReason;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public Bill setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "idWorkShift", type = String.class)
    public String getIdWorkShift() {
        return mIdWorkShift;
    }

    @JSONElement(name = "idWorkShift", type = String.class)
    public Bill setIdWorkShift(String idWorkShift) {
        mIdWorkShift = idWorkShift;
        return this;
    }

    @JSONElement(name = "email", type = String.class)
    public String getEmail() {
        return mEmail;
    }

    @JSONElement(name = "email", type = String.class)
    public Bill setEmail(String email) {
        mEmail = email;
        return this;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public String getTaxCode() {
        return mTaxCode;
    }

    @JSONElement(name = "taxCode", type = String.class)
    public Bill setTaxCode(String taxCode) {
        mTaxCode = taxCode;
        return this;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public String getVatNumber() {
        return mVatNumber;
    }

    @JSONElement(name = "vatNumber", type = String.class)
    public Bill setVatNumber(String vatNumber) {
        mVatNumber = vatNumber;
        return this;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public String getLotteryCode() {
        return mLotteryCode;
    }

    @JSONElement(name = "lotteryCode", type = String.class)
    public Bill setLotteryCode(String lotteryCode) {
        mLotteryCode = lotteryCode;
        return this;
    }

    @JSONElement(name = "prepaid", type = Boolean.class)
    public Boolean getPrepaid() {
        return mPrepaid;
    }

    @JSONElement(name = "prepaid", type = Boolean.class)
    public Bill setPrepaid(Boolean prepaid) {
        mPrepaid = prepaid;
        return this;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Boolean getSplitPayment() {
        return mSplitPayment;
    }

    @JSONElement(name = "splitPayment", type = Boolean.class)
    public Bill setSplitPayment(Boolean splitPayment) {
        mSplitPayment = splitPayment;
        return this;
    }

    @JSONElement(name = "tallonIdentifier", type = String.class)
    public String getTallonIdentifier() {
        return mTallonIdentifier;
    }

    @JSONElement(name = "tallonIdentifier", type = String.class)
    public Bill setTallonIdentifier(String tallonIdentifier) {
        mTallonIdentifier = tallonIdentifier;
        return this;
    }

    @JSONElement(name = "giftReceiptNumber", type = Integer.class)
    public Integer getGiftReceiptNumber() {
        return mGiftReceiptNumber;
    }

    @JSONElement(name = "giftReceiptNumber", type = Integer.class)
    public Bill setGiftReceiptNumber(Integer giftReceiptNumber) {
        mGiftReceiptNumber = giftReceiptNumber;
        return this;
    }

    /**
     * The annotation names CustomerImpl, not the Customer interface, giving the mapping a concrete
     * class; organization, receipt, invoice and credit note follow the same pattern.
     */
    @JSONElement(name = "customer", type = CustomerImpl.class)
    public Customer getCustomer() {
        return mCustomer;
    }

    @JSONElement(name = "customer", type = CustomerImpl.class)
    public Bill setCustomer(Customer customer) {
        mCustomer = customer;
        return this;
    }

    @JSONElement(name = "organization", type = OrganizationImpl.class)
    public Organization getOrganization() {
        return mOrganization;
    }

    @JSONElement(name = "organization", type = OrganizationImpl.class)
    public Bill setOrganization(Organization organization) {
        mOrganization = organization;
        return this;
    }

    @JSONElement(name = "receipt", type = ReceiptImpl.class)
    public Receipt getReceipt() {
        return mReceipt;
    }

    @JSONElement(name = "receipt", type = ReceiptImpl.class)
    public Bill setReceipt(Receipt receipt) {
        mReceipt = receipt;
        return this;
    }

    @JSONElement(name = "invoice", type = InvoiceImpl.class)
    public Invoice getInvoice() {
        return mInvoice;
    }

    @JSONElement(name = "invoice", type = InvoiceImpl.class)
    public Bill setInvoice(Invoice invoice) {
        mInvoice = invoice;
        return this;
    }

    @JSONElement(name = "creditNote", type = CreditNoteImpl.class)
    public CreditNote getCreditNote() {
        return mCreditNote;
    }

    @JSONElement(name = "creditNote", type = CreditNoteImpl.class)
    public Bill setCreditNote(CreditNote creditNote) {
        mCreditNote = creditNote;
        return this;
    }

    /**
     * type gives the list class and generic its element class, so items map as an ArrayList of
     * BillItemImpl; payments do the same with PaymentImpl.
     */
    @JSONElement(name = "items", type = ArrayList.class, generic = {BillItemImpl.class})
    public List<BillItem> getItems() {
        return mItems;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in the bill.
     */
    @JSONElement(name = "items", type = ArrayList.class, generic = {BillItemImpl.class})
    public Bill setItems(List<BillItem> items) {
        mItems = items;
        return this;
    }

    @JSONElement(name = "payments", type = ArrayList.class, generic = {PaymentImpl.class})
    public List<Payment> getPayments() {
        return mPayments;
    }

    @JSONElement(name = "payments", type = ArrayList.class, generic = {PaymentImpl.class})
    public Bill setPayments(List<Payment> payments) {
        mPayments = payments;
        return this;
    }

    public FidelityPrepaidTransaction getFidelityPrepayedTransaction() {
        return mFidelityPrepayedTransaction;
    }

    public Bill setFidelityPrepayedTransaction(FidelityPrepaidTransaction fidelityPrepayedTransaction) {
        mFidelityPrepayedTransaction = fidelityPrepayedTransaction;
        return this;
    }

    public NiceCardTransactionParam getNicecardPrepayedTransaction() {
        return mNicecardPrepayedTransaction;
    }

    public Bill setNicecardPrepayedTransaction(NiceCardTransactionParam nicecardPrepayedTransaction) {
        mNicecardPrepayedTransaction = nicecardPrepayedTransaction;
        return this;
    }

    public List<com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign> getNicecardParam() {
        return mNicecardParam;
    }

    public Bill setNicecardParam(List<com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardPromotionCampaign> nicecardParam) {
        mNicecardParam = nicecardParam;
        return this;
    }

    public com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardMemberCard getNicecardCardValue() {
        return mNicecardCardValue;
    }

    public Bill setNicecardCardValue(com.torvifen.cassanova.bl.fidelity.nicecard.entity.NiceCardMemberCard nicecardCardValue) {
        mNicecardCardValue = nicecardCardValue;
        return this;
    }

    public TalrotixPrepaidTransaction getTalrotixPrepayedTransaction() {
        return mTalrotixPrepayedTransaction;
    }

    public Bill setTalrotixPrepayedTransaction(TalrotixPrepaidTransaction talrotixPrepayedTransaction) {
        mTalrotixPrepayedTransaction = talrotixPrepayedTransaction;
        return this;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    /**
     * Returns SynchronizedEntity rather than Bill, so a chain that continues after this call sees
     * only SynchronizedEntity methods; the same holds for setLastUpdate, setClock and
     * setIdSalesPoint.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "lastUpdate", type = Date.class)
    public SynchronizedEntity setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
        return this;
    }

    @JSONElement(name = "clock", type = Long.class)
    public Long getClock() {
        return mClock;
    }

    @JSONElement(name = "clock", type = Long.class)
    public SynchronizedEntity setClock(Long clock) {
        mClock = clock;
        return this;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public Long getIdSalesPoint() {
        return mIdSalesPoint;
    }

    @JSONElement(name = "idSalesPoint", type = Long.class)
    public SynchronizedEntity setIdSalesPoint(Long idSalesPoint) {
        mIdSalesPoint = idSalesPoint;
        return this;
    }

    public Order getOrder() {
        return mOrder;
    }

    public Bill setOrder(Order order) {
        mOrder = order;
        return this;
    }

    public OrderSummary getOrderSummary() {
        return mOrderSummary;
    }

    public Bill setOrderSummary(OrderSummary orderSummary) {
        mOrderSummary = orderSummary;
        return this;
    }

    public DocumentOrder getDocumentOrder() {
        return mDocumentOrder;
    }

    public Bill setDocumentOrder(DocumentOrder documentOrder) {
        mDocumentOrder = documentOrder;
        return this;
    }

    public List<DocumentConnection> getDocumentConnections() {
        return mDocumentConnections;
    }

    public Bill setDocumentConnections(List<DocumentConnection> documentConnections) {
        mDocumentConnections = documentConnections;
        return this;
    }

    public List<BillPromo> getBillPromoList() {
        return mBillPromoList;
    }

    public Bill setBillPromoList(List<BillPromo> billPromoList) {
        mBillPromoList = billPromoList;
        return this;
    }

    /**
     * Returns only the held object; it is not looked up from mIdDDT, and getQuotation likewise
     * ignores mIdQuotation.
     */
    public DDT getDdt() {
        return mDdt;
    }

    public Bill setDdt(DDT ddt) {
        mDdt = ddt;
        return this;
    }

    public Quotation getQuotation() {
        return mQuotation;
    }

    public Bill setQuotation(Quotation quotation) {
        mQuotation = quotation;
        return this;
    }

    public User getUser() {
        return mUser;
    }

    public Bill setUser(User user) {
        mUser = user;
        return this;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeValue, which records a type tag before the value so readValue
     * can restore it; this sequence is the contract the Parcel constructor reads back field for
     * field. writeValue accepts only types it knows, such as strings, boxed numbers, lists,
     * Parcelable and Serializable objects, and throws a RuntimeException for any other, so every
     * value written here must be one of those. A null field is written as a null tag and comes
     * back as null.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mUserType);
        parcel.writeValue(mIdUserFO);
        parcel.writeValue(mIdUserApp);
        parcel.writeValue(mIdOrganization);
        // BigDecimal travels as a Serializable, keeping its scale: for example 12.50 comes back as
        // 12.50, not 12.5.
        parcel.writeValue(mAmount);
        parcel.writeValue(mChange);
        parcel.writeValue(mDescription);
        // Date is Serializable too, so readValue returns a new Date with the same time.
        parcel.writeValue(mDate);
        parcel.writeValue(mDatetime);
        parcel.writeValue(mIdFidelityIdentifier);
        parcel.writeValue(mIdFidelityAccount);
        parcel.writeValue(mFidelitySystem);
        parcel.writeValue(mDocument);
        parcel.writeValue(mIdOrderSummary);
        parcel.writeValue(mIdCustomer);
        parcel.writeValue(mIdRecipientSalesPoint);
        parcel.writeValue(mTaxFree);
        parcel.writeValue(mBillType);
        parcel.writeValue(mNote);
        parcel.writeValue(mOrderPlaceholder);
        parcel.writeValue(mTakeAway);
        parcel.writeValue(mIdDDT);
        parcel.writeValue(mIdOrder);
        parcel.writeValue(mIdQuotation);
        parcel.writeValue(mIdDevice);
        parcel.writeValue(mEInvoiceStatus);
        parcel.writeValue(mSdiStatus);
        parcel.writeValue(mEditable);
        parcel.writeValue(mIdDocumentReason);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mIdWorkShift);
        parcel.writeValue(mEmail);
        parcel.writeValue(mTaxCode);
        parcel.writeValue(mVatNumber);
        parcel.writeValue(mLotteryCode);
        parcel.writeValue(mPrepaid);
        parcel.writeValue(mSplitPayment);
        parcel.writeValue(mTallonIdentifier);
        parcel.writeValue(mGiftReceiptNumber);
        // Customer, Organization, Receipt, Invoice and CreditNote objects go through the same
        // writeValue, so their runtime classes must be Parcelable or Serializable.
        parcel.writeValue(mCustomer);
        parcel.writeValue(mOrganization);
        parcel.writeValue(mReceipt);
        parcel.writeValue(mInvoice);
        parcel.writeValue(mCreditNote);
        // Lists are written element by element with writeValue and come back from readValue as
        // ArrayList, so each BillItem and Payment needs a supported type as well.
        parcel.writeValue(mItems);
        parcel.writeValue(mPayments);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // These five fields sit after all others in both methods; a new field must be added at the
        // same position in writeToParcel and in the constructor, or later reads take another
        // field's value and a cast to the wrong type throws ClassCastException.
        parcel.writeValue(invoicePayed);
        parcel.writeValue(mFidelityTransactionDone);
        parcel.writeValue(mPromoSubTotal);
        parcel.writeValue(mBillCampaign);
        parcel.writeValue(mAdditionalCurrencies);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them and casts each to its field
     * type; the unchecked warning is suppressed because the generic list casts cannot be verified
     * at runtime.
     */
    @SuppressWarnings("unchecked")
    public BillImpl(Parcel in) {
        // readValue uses this loader to resolve the classes of nested Parcelable and Serializable
        // values.
        ClassLoader loader = BillImpl.class.getClassLoader();
        // The first read matches the first write, mId; a null that was written comes back as null,
        // and the cast passes.
        mId = (String) in.readValue(loader);
        mUserType = (UserType) in.readValue(loader);
        mIdUserFO = (Long) in.readValue(loader);
        mIdUserApp = (String) in.readValue(loader);
        mIdOrganization = (String) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mChange = (BigDecimal) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mDate = (Date) in.readValue(loader);
        mDatetime = (Date) in.readValue(loader);
        mIdFidelityIdentifier = (String) in.readValue(loader);
        mIdFidelityAccount = (String) in.readValue(loader);
        mFidelitySystem = (FidelitySystem) in.readValue(loader);
        mDocument = (Boolean) in.readValue(loader);
        mIdOrderSummary = (String) in.readValue(loader);
        mIdCustomer = (String) in.readValue(loader);
        // Example: if mIdRecipientSalesPoint held 7, writeValue stored an integer tag with 7, and
        // this read returns Integer 7.
        mIdRecipientSalesPoint = (Integer) in.readValue(loader);
        mTaxFree = (Boolean) in.readValue(loader);
        mBillType = (BillType) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mOrderPlaceholder = (String) in.readValue(loader);
        mTakeAway = (Boolean) in.readValue(loader);
        mIdDDT = (String) in.readValue(loader);
        mIdOrder = (String) in.readValue(loader);
        mIdQuotation = (String) in.readValue(loader);
        mIdDevice = (Long) in.readValue(loader);
        mEInvoiceStatus = (String) in.readValue(loader);
        mSdiStatus = (String) in.readValue(loader);
        mEditable = (Boolean) in.readValue(loader);
        mIdDocumentReason = (String) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mIdWorkShift = (String) in.readValue(loader);
        mEmail = (String) in.readValue(loader);
        mTaxCode = (String) in.readValue(loader);
        mVatNumber = (String) in.readValue(loader);
        mLotteryCode = (String) in.readValue(loader);
        mPrepaid = (Boolean) in.readValue(loader);
        mSplitPayment = (Boolean) in.readValue(loader);
        mTallonIdentifier = (String) in.readValue(loader);
        mGiftReceiptNumber = (Integer) in.readValue(loader);
        mCustomer = (Customer) in.readValue(loader);
        mOrganization = (Organization) in.readValue(loader);
        mReceipt = (Receipt) in.readValue(loader);
        mInvoice = (Invoice) in.readValue(loader);
        mCreditNote = (CreditNote) in.readValue(loader);
        // Comes back as an ArrayList of whatever elements were written; the cast to List of
        // BillItem is unchecked, so a wrong element type shows up only when an element is used.
        mItems = (List<BillItem>) in.readValue(loader);
        mPayments = (List<Payment>) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // The last five reads mirror the tail of writeToParcel; fields declared below this
        // constructor can still be assigned here, since declaration order does not limit use
        // inside a class.
        invoicePayed = (Boolean) in.readValue(loader);
        mFidelityTransactionDone = (Boolean) in.readValue(loader);
        mPromoSubTotal = (BillItem) in.readValue(loader);
        mBillCampaign = (java.util.List<com.torvifen.cassanova.bl.bill.entity.BillCampaign>) in.readValue(loader);
        mAdditionalCurrencies = (java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency>) in.readValue(loader);
    }

    /**
     * Declared after the parcel code but annotated like the fields above, so it is both a JSON
     * element and a parcel entry; the name lacks the m prefix used elsewhere.
     */
    private Boolean invoicePayed;


    @JSONElement(name = "invoicePayed", type = Boolean.class)
    public Boolean getInvoicePayed() {
        return invoicePayed;
    }


    /**
     * Returns BillImpl rather than Bill, so a chain continuing from here keeps the concrete type.
     */
    @JSONElement(name = "invoicePayed", type = Boolean.class)
    public BillImpl setInvoicePayed(Boolean invoicePayed) {
        this.invoicePayed = invoicePayed;
        return this;
    }

    /**
     * mPromoSubTotal, mBillCampaign, mFidelityTransactionDone and mAdditionalCurrencies have no
     * JSONElement annotation yet are written to and read from the parcel.
     */
    private BillItem mPromoSubTotal;

    public BillItem getPromoSubTotal() {
        return mPromoSubTotal;
    }

    public Bill setPromoSubTotal(BillItem promoSubTotal) {
        mPromoSubTotal = promoSubTotal;
        return this;
    }

    /**
     * Parceled as a list, so each element must be a type writeValue supports; BillCampaignImpl is
     * Serializable.
     */
    private java.util.List<com.torvifen.cassanova.bl.bill.entity.BillCampaign> mBillCampaign;

    public java.util.List<com.torvifen.cassanova.bl.bill.entity.BillCampaign> getBillCampaign() {
        return mBillCampaign;
    }

    public Bill setBillCampaign(java.util.List<com.torvifen.cassanova.bl.bill.entity.BillCampaign> billCampaign) {
        mBillCampaign = billCampaign;
        return this;
    }

    private Boolean mFidelityTransactionDone;

    /**
     * A Boolean object, so null, true and false are all possible and each survives the parcel.
     */
    public Boolean getFidelityTransactionDone() {
        return mFidelityTransactionDone;
    }

    public Bill setFidelityTransactionDone(Boolean fidelityTransactionDone) {
        mFidelityTransactionDone = fidelityTransactionDone;
        return this;
    }

    /**
     * Also parceled as a list, so its elements must likewise be writable by writeValue.
     */
    private java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency> mAdditionalCurrencies;

    public java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency> getAdditionalCurrencies() {
        return mAdditionalCurrencies;
    }

    public Bill setAdditionalCurrencies(java.util.List<com.torvifen.cassanova.app.db.settings.entity.AdditionalCurrency> additionalCurrencies) {
        mAdditionalCurrencies = additionalCurrencies;
        return this;
    }
}
