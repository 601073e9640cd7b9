/*
 * Holds one prepaid transaction: id, identifier and account ids, amount, updated balance, date,
 * app customer device id, card value and bonus. The values are mapped to JSON through paired
 * annotated accessors and can also be moved as a Parcel. writeToParcel writes all nine fields in a
 * fixed sequence, and the Parcel constructor, reached through CREATOR, reads them in the same
 * sequence. This includes the three fields declared after the constructor. Setters return the
 * instance for chaining.
 */
package com.torvifen.cassanova.bl.fidelity.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.fidelity.entity.FidelityPrepaidTransaction;
import java.math.BigDecimal;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of FidelityPrepaidTransaction mapped to JSON through the getter and setter annotations.
 */
public class FidelityPrepaidTransactionImpl implements FidelityPrepaidTransaction {

    /**
     * CREATOR rebuilds a transaction through the Parcel constructor. newArray only allocates an
     * empty array of the given size.
     */
    public static final Parcelable.Creator<FidelityPrepaidTransaction> CREATOR = new Parcelable.Creator<FidelityPrepaidTransaction>() {

        public FidelityPrepaidTransaction createFromParcel(Parcel in) {
            return new FidelityPrepaidTransactionImpl(in);
        }

        public FidelityPrepaidTransaction[] newArray(int size) {
            return (new FidelityPrepaidTransaction[size]);
        }

    };

    private Long mId;

    private Long mIdFidelityIdentifier;

    private Long mIdFidelityAccount;

    private BigDecimal mAmount;

    private BigDecimal mUpdatedBalance;

    private Date mDate;

    public FidelityPrepaidTransactionImpl() {

    }

    @JSONElement(name = "id", type = Long.class)
    public Long getId() {
        return mId;
    }

    @JSONElement(name = "id", type = Long.class)
    public FidelityPrepaidTransaction setId(Long id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idFidelityIdentifier", type = Long.class)
    public Long getIdFidelityIdentifier() {
        return mIdFidelityIdentifier;
    }

    @JSONElement(name = "idFidelityIdentifier", type = Long.class)
    public FidelityPrepaidTransaction setIdFidelityIdentifier(Long idFidelityIdentifier) {
        mIdFidelityIdentifier = idFidelityIdentifier;
        return this;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public Long getIdFidelityAccount() {
        return mIdFidelityAccount;
    }

    @JSONElement(name = "idFidelityAccount", type = Long.class)
    public FidelityPrepaidTransaction setIdFidelityAccount(Long idFidelityAccount) {
        mIdFidelityAccount = idFidelityAccount;
        return this;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public BigDecimal getAmount() {
        return mAmount;
    }

    @JSONElement(name = "amount", precision = 5, type = BigDecimal.class)
    public FidelityPrepaidTransaction setAmount(BigDecimal amount) {
        mAmount = amount;
        return this;
    }

    @JSONElement(name = "updatedBalance", precision = 5, type = BigDecimal.class)
    public BigDecimal getUpdatedBalance() {
        return mUpdatedBalance;
    }

    @JSONElement(name = "updatedBalance", precision = 5, type = BigDecimal.class)
    public FidelityPrepaidTransaction setUpdatedBalance(BigDecimal updatedBalance) {
        mUpdatedBalance = updatedBalance;
        return this;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public Date getDate() {
        return mDate;
    }

    @JSONElement(dateType = DateType.TIMESTAMP, name = "date", type = Date.class)
    public FidelityPrepaidTransaction setDate(Date date) {
        mDate = date;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each field goes through writeValue with a type tag. BigDecimal and Date travel as
     * Serializable, and nulls travel as a null marker, so each slot keeps its position.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mIdFidelityIdentifier);
        parcel.writeValue(mIdFidelityAccount);
        parcel.writeValue(mAmount);
        parcel.writeValue(mUpdatedBalance);
        parcel.writeValue(mDate);
        // The last three values belong to the fields declared further down. They must stay in this
        // order to match the reads that follow.
        parcel.writeValue(mIdAppCustomerDevice);
        parcel.writeValue(mCardValue);
        parcel.writeValue(mBonus);
    }

    /**
     * Reads the nine values in write order with this class's loader. Moving any line would apply
     * the wrong cast and throw a ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public FidelityPrepaidTransactionImpl(Parcel in) {
        ClassLoader loader = FidelityPrepaidTransactionImpl.class.getClassLoader();
        mId = (Long) in.readValue(loader);
        mIdFidelityIdentifier = (Long) in.readValue(loader);
        mIdFidelityAccount = (Long) in.readValue(loader);
        mAmount = (BigDecimal) in.readValue(loader);
        mUpdatedBalance = (BigDecimal) in.readValue(loader);
        mDate = (Date) in.readValue(loader);
        // These assignments refer to fields declared later in the class. That is legal in Java
        // because field position does not matter inside a constructor body.
        mIdAppCustomerDevice = (Long) in.readValue(loader);
        mCardValue = (String) in.readValue(loader);
        mBonus = (BigDecimal) in.readValue(loader);
    }

    /**
     * The device id, the card value and the bonus are all included in the parcel, as well as in
     * JSON.
     */
    private Long mIdAppCustomerDevice;

    @JSONElement(name = "idAppCustomerDevice", type = Long.class)
    public Long getIdAppCustomerDevice() {
        return mIdAppCustomerDevice;
    }

    @JSONElement(name = "idAppCustomerDevice", type = Long.class)
    public FidelityPrepaidTransaction setIdAppCustomerDevice(Long idAppCustomerDevice) {
        mIdAppCustomerDevice = idAppCustomerDevice;
        return this;
    }

    private String mCardValue;

    @JSONElement(name = "cardValue", type = String.class)
    public String getCardValue() {
        return mCardValue;
    }

    @JSONElement(name = "cardValue", type = String.class)
    public FidelityPrepaidTransaction setCardValue(String cardValue) {
        mCardValue = cardValue;
        return this;
    }

    private BigDecimal mBonus;

    /**
     * Unlike the amount and the updated balance, the bonus accessors declare no precision
     * attribute.
     */
    @JSONElement(name = "bonus", type = BigDecimal.class)
    public BigDecimal getBonus() {
        return mBonus;
    }

    @JSONElement(name = "bonus", type = BigDecimal.class)
    public FidelityPrepaidTransaction setBonus(BigDecimal bonus) {
        mBonus = bonus;
        return this;
    }
}
