/*
 * Holds one payment as plain fields behind getters and setters, and moves it two ways.
 * @JSONElement annotations pair most getters with their setters under one JSON name, while
 * writeToParcel and the Parcel constructor copy all twenty-six fields in one fixed order. Setters
 * only assign and return this, with no checks, copies or derived values, so nothing here keeps
 * amount and change, or idCustomPayment and the embedded CustomPayment, consistent. The embedded
 * CustomPayment is itself Parcelable and is nested inside the same parcel, where the CREATOR of
 * its own class rebuilds it.
 */
package com.torvifen.cassanova.bl.payment.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.entity.Payment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import fidelity.FidelitySystem;
import payment.PaymentType;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.payment.entity.impl.CustomPaymentImpl;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of Payment mapped to JSON through the getter and setter annotations.
 */
public class PaymentImpl implements Payment {

    /**
     * Public static and named CREATOR so Android can find it by reflection when a payment is read
     * from a parcel, including as a value nested inside another parcel.
     */
    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {

        public Payment createFromParcel(Parcel in) {
            // Hands the parcel to the constructor at the end of the class, which reads the fields
            // in writeToParcel's order.
            return new PaymentImpl(in);
        }

        public Payment[] newArray(int size) {
            // Returns an array of the requested size with each slot null.
            return (new Payment[size]);
        }

    };

    /**
     * Receipt text and print flag are declared first but written last, as the final two values of
     * writeToParcel.
     */
    private String mPaymentReceipt;

    private Boolean mPrint;

    private String mId;

    /**
     * A payment may carry a bill id, a purchase document id, both or neither; this class enforces
     * none of these.
     */
    private String mIdBill;

    private String mIdPurchaseDocument;

    private PaymentType mPaymentType;

    private BigDecimal mAmount;

    private String mIdFidelityIdentifier;

    private String mIdFidelityAccount;

    private String mIdFidelityTransaction;

    private FidelitySystem mFidelitySystem;

    private String mNote;

    private String mBankAccountHolder;

    private String mBankAccountInstitute;

    private String mBankAccountIBAN;

    private BigDecimal mChange;

    private String mIdCustomPayment;

    private String mIdTicket;

    private String mIdTicketOption;

    private Integer mTicketNumber;

    private String mIdOrder;

    /**
     * Typed by the interface; the JSON annotation on its accessors names CustomPaymentImpl as the
     * concrete class.
     */
    private CustomPayment mCustomPayment;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public PaymentImpl() {

    }

    /**
     * Getter and setter share the JSON name and type, so what is written is read back under the
     * same key; a rename must change both annotations.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Unlike CustomPaymentImpl and TicketImpl, setId returns Payment here, so a chain can go on
     * with payment setters.
     */
    @JSONElement(name = "id", type = String.class)
    public Payment setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idBill", type = String.class)
    public String getIdBill() {
        return mIdBill;
    }

    @JSONElement(name = "idBill", type = String.class)
    public Payment setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    @JSONElement(name = "idPurchaseDocument", type = String.class)
    public String getIdPurchaseDocument() {
        return mIdPurchaseDocument;
    }

    @JSONElement(name = "idPurchaseDocument", type = String.class)
    public Payment setIdPurchaseDocument(String idPurchaseDocument) {
        mIdPurchaseDocument = idPurchaseDocument;
        return this;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public PaymentType getPaymentType() {
        return mPaymentType;
    }

    @JSONElement(name = "paymentType", type = PaymentType.class)
    public Payment setPaymentType(PaymentType paymentType) {
        mPaymentType = paymentType;
        return this;
    }

    @JSONElement(name = "amount", type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    /**
     * Amount and change are independent: setAmount leaves change as it was, and neither setter
     * checks sign, scale or null.
     */
    @JSONElement(name = "amount", type = BigDecimal.class)
    public Payment setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public String getIdFidelityIdentifier() {
        return mIdFidelityIdentifier;
    }

    @JSONElement(name = "idFidelityIdentifier", type = String.class)
    public Payment setIdFidelityIdentifier(String idFidelityIdentifier) {
        mIdFidelityIdentifier = idFidelityIdentifier;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public String getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = String.class)
    public Payment setIdFidelityAccount(String idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "idFidelityTransaction", type = String.class)
    public String getIdFidelityTransaction() {
        return mIdFidelityTransaction;
    }

    @JSONElement(name = "idFidelityTransaction", type = String.class)
    public Payment setIdFidelityTransaction(String idFidelityTransaction) {
        mIdFidelityTransaction = idFidelityTransaction;
        return this;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public FidelitySystem getFidelitySystem() {
        return mFidelitySystem;
    }

    @JSONElement(name = "fidelitySystem", type = FidelitySystem.class)
    public Payment setFidelitySystem(FidelitySystem fidelitySystem) {
        mFidelitySystem = fidelitySystem;
        return this;
    }

    @JSONElement(name = "note", type = String.class)
    public String getNote() {
        return mNote;
    }

    @JSONElement(name = "note", type = String.class)
    public Payment setNote(String note) {
        mNote = note;
        return this;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public String getBankAccountHolder() {
        return mBankAccountHolder;
    }

    @JSONElement(name = "bankAccountHolder", type = String.class)
    public Payment setBankAccountHolder(String bankAccountHolder) {
        mBankAccountHolder = bankAccountHolder;
        return this;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public String getBankAccountInstitute() {
        return mBankAccountInstitute;
    }

    @JSONElement(name = "bankAccountInstitute", type = String.class)
    public Payment setBankAccountInstitute(String bankAccountInstitute) {
        mBankAccountInstitute = bankAccountInstitute;
        return this;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public String getBankAccountIBAN() {
        return mBankAccountIBAN;
    }

    @JSONElement(name = "bankAccountIBAN", type = String.class)
    public Payment setBankAccountIBAN(String bankAccountIBAN) {
        mBankAccountIBAN = bankAccountIBAN;
        return this;
    }

    @JSONElement(name = "change", type = BigDecimal.class)
    public BigDecimal getChange() {
        return mChange;
    }

    @JSONElement(name = "change", type = BigDecimal.class)
    public Payment setChange(BigDecimal change) {
        mChange = change;
        return this;
    }

    @JSONElement(name = "idCustomPayment", type = String.class)
    public String getIdCustomPayment() {
        return mIdCustomPayment;
    }

    /**
     * Setting idCustomPayment neither loads nor clears customPayment, and setCustomPayment does
     * not update this id.
     */
    @JSONElement(name = "idCustomPayment", type = String.class)
    public Payment setIdCustomPayment(String idCustomPayment) {
        mIdCustomPayment = idCustomPayment;
        return this;
    }

    @JSONElement(name = "idTicket", type = String.class)
    public String getIdTicket() {
        return mIdTicket;
    }

    @JSONElement(name = "idTicket", type = String.class)
    public Payment setIdTicket(String idTicket) {
        mIdTicket = idTicket;
        return this;
    }

    @JSONElement(name = "idTicketOption", type = String.class)
    public String getIdTicketOption() {
        return mIdTicketOption;
    }

    @JSONElement(name = "idTicketOption", type = String.class)
    public Payment setIdTicketOption(String idTicketOption) {
        mIdTicketOption = idTicketOption;
        return this;
    }

    /**
     * An Integer, so null means no ticket number; a parcel returns it as an Integer or null.
     */
    @JSONElement(name = "ticketNumber", type = Integer.class)
    public Integer getTicketNumber() {
        return mTicketNumber;
    }

    @JSONElement(name = "ticketNumber", type = Integer.class)
    public Payment setTicketNumber(Integer ticketNumber) {
        mTicketNumber = ticketNumber;
        return this;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public String getIdOrder() {
        return mIdOrder;
    }

    @JSONElement(name = "idOrder", type = String.class)
    public Payment setIdOrder(String idOrder) {
        mIdOrder = idOrder;
        return this;
    }

    @JSONElement(name = "customPayment", type = CustomPaymentImpl.class)
    public CustomPayment getCustomPayment() {
        return mCustomPayment;
    }

    /**
     * Stores the reference given, so the payment and the caller share the same CustomPayment
     * object.
     */
    @JSONElement(name = "customPayment", type = CustomPaymentImpl.class)
    public Payment setCustomPayment(CustomPayment customPayment) {
        mCustomPayment = customPayment;
        return this;
    }

    /**
     * The sync accessors return SynchronizedEntity rather than Payment, so a chain that passes
     * through them needs a cast to reach payment setters again.
     */
    @JSONElement(name = "live", type = Boolean.class)
    public Boolean getLive() {
        return mLive;
    }

    @JSONElement(name = "live", type = Boolean.class)
    public SynchronizedEntity setLive(Boolean live) {
        mLive = live;
        return this;
    }

    /**
     * Both accessors declare DateType.TIMESTAMP, so the date is written and read in the same form.
     */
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

    public String getPaymentReceipt() {
        return mPaymentReceipt;
    }

    public Payment setPaymentReceipt(String paymentReceipt) {
        mPaymentReceipt = paymentReceipt;
        return this;
    }

    public Boolean getPrint() {
        return mPrint;
    }

    public Payment setPrint(Boolean print) {
        mPrint = print;
        return this;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue call records the value's type and accepts null. The constructor must read in
     * exactly this order, so a field added here must go at the same position there, or every later
     * value shifts, is misassigned or fails its cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdBill);
        parcel.writeValue(mIdPurchaseDocument);
        // PaymentType and FidelitySystem go through writeValue like the rest; writeValue throws
        // for any value of a type it cannot marshal.
        parcel.writeValue(mPaymentType);
        // BigDecimal has no Parcel type of its own, so amount and, further down, change are
        // written as Serializable objects.
        parcel.writeValue(mAmount);
        parcel.writeValue(mIdFidelityIdentifier);
        parcel.writeValue(mIdFidelityAccount);
        parcel.writeValue(mIdFidelityTransaction);
        parcel.writeValue(mFidelitySystem);
        parcel.writeValue(mNote);
        parcel.writeValue(mBankAccountHolder);
        parcel.writeValue(mBankAccountInstitute);
        parcel.writeValue(mBankAccountIBAN);
        parcel.writeValue(mChange);
        parcel.writeValue(mIdCustomPayment);
        parcel.writeValue(mIdTicket);
        parcel.writeValue(mIdTicketOption);
        parcel.writeValue(mTicketNumber);
        parcel.writeValue(mIdOrder);
        // CustomPayment extends Parcelable, so writeValue stores its class name and then calls its
        // writeToParcel, nesting all its fields inside this parcel.
        parcel.writeValue(mCustomPayment);
        parcel.writeValue(mLive);
        // Date is written as a Serializable value.
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mPaymentReceipt);
        parcel.writeValue(mPrint);
    }

    @SuppressWarnings("unchecked")
    public PaymentImpl(Parcel in) {
        // The class's own loader is passed so readValue can resolve application classes named in
        // the parcel, such as the embedded custom payment's class and Serializable values.
        ClassLoader loader = PaymentImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mIdBill = (String) in.readValue(loader);
        mIdPurchaseDocument = (String) in.readValue(loader);
        mPaymentType = (PaymentType) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mIdFidelityIdentifier = (String) in.readValue(loader);
        mIdFidelityAccount = (String) in.readValue(loader);
        mIdFidelityTransaction = (String) in.readValue(loader);
        mFidelitySystem = (FidelitySystem) in.readValue(loader);
        mNote = (String) in.readValue(loader);
        mBankAccountHolder = (String) in.readValue(loader);
        mBankAccountInstitute = (String) in.readValue(loader);
        mBankAccountIBAN = (String) in.readValue(loader);
        mChange = (BigDecimal) in.readValue(loader);
        mIdCustomPayment = (String) in.readValue(loader);
        mIdTicket = (String) in.readValue(loader);
        mIdTicketOption = (String) in.readValue(loader);
        mTicketNumber = (Integer) in.readValue(loader);
        mIdOrder = (String) in.readValue(loader);
        // readValue reads the stored class name and rebuilds the object through that class's
        // CREATOR, CustomPaymentImpl.CREATOR when the payment held a CustomPaymentImpl.
        mCustomPayment = (CustomPayment) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        // Read last, matching their place at the end of writeToParcel.
        mPaymentReceipt = (String) in.readValue(loader);
        mPrint = (Boolean) in.readValue(loader);
    }

}
