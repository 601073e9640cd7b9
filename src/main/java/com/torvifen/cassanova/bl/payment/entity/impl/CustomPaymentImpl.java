/*
 * Holds one custom payment method as plain fields behind getters and setters, and moves it two
 * ways. The @JSONElement annotations pair each getter with its setter under one JSON name and
 * type; writeToParcel and the Parcel constructor copy all fifteen fields through an Android
 * Parcel. Setters only assign and return this, with no checks or copies, so null and shared list
 * objects are kept as given. The Parcel path depends on writing and reading the fields in exactly
 * the same order, which is not their declaration order.
 */
package com.torvifen.cassanova.bl.payment.entity.impl;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.locale.entity.impl.LocalizedStringImpl;
import java.util.ArrayList;
import java.util.List;

import com.torvifen.cassanova.bl.payment.entity.CollectableType;
import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.payment.entity.CustomPayment;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of CustomPayment mapped to JSON through the getter and setter annotations.
 */
public class CustomPaymentImpl implements CustomPayment {

    /**
     * Android looks this field up by the name CREATOR when it rebuilds a parcelled CustomPayment,
     * for example when PaymentImpl reads its embedded custom payment with readValue, so it must
     * stay public static.
     */
    public static final Parcelable.Creator<CustomPayment> CREATOR = new Parcelable.Creator<CustomPayment>() {

        public CustomPayment createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the values back in the order
            // writeToParcel wrote them.
            return new CustomPaymentImpl(in);
        }

        public CustomPayment[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return (new CustomPayment[size]);
        }

    };

    private String mId;

    private String mDescription;

    /**
     * The single localizedDescription and the localizedDescriptions list are separate fields and
     * separate JSON elements; setting one leaves the other untouched.
     */
    private String mLocalizedDescription;
    private List<LocalizedString> mLocalizedDescriptions;

    /**
     * The setter keeps the caller's list object rather than a copy, so later edits to that list
     * show through this payment.
     */
    private List<String> mSourceTypes;

    private Boolean mChangeEnabled;

    private CollectableType mCollectableType;

    private Boolean mLocal;

    private String mExternalId;

    private String mPaymentSystem;

    private Boolean mPaymentGateway;

    /**
     * The last four fields are reached through methods that return SynchronizedEntity, so a setter
     * chain passing through one of them continues with that wider type.
     */
    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    public CustomPaymentImpl() {

    }

    /**
     * Getter and setter carry the same JSON name and type so the element written is the one read
     * back; a rename has to change both annotations.
     */
    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * Returns BaseEntity as CustomPayment declares, so a chain that goes on past it needs a cast
     * back to CustomPayment.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "description", type = String.class)
    public String getDescription() {
        return mDescription;
    }

    @JSONElement(name = "description", type = String.class)
    public CustomPayment setDescription(String description) {
        mDescription = description;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public String getLocalizedDescription() {
        return mLocalizedDescription;
    }

    /**
     * The declared types are interfaces, so the annotation supplies concrete classes: ArrayList
     * for the list and LocalizedStringImpl for each element.
     */
    @JSONElement(name = "localizedDescriptions", type = ArrayList.class, generic = {LocalizedStringImpl.class})
    public List<LocalizedString> getLocalizedDescriptions() {
        return mLocalizedDescriptions;
    }

    @JSONElement(name = "localizedDescriptions", type = ArrayList.class, generic = {LocalizedStringImpl.class})
    public CustomPayment setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        mLocalizedDescriptions = localizedDescriptions;
        return this;
    }

    @JSONElement(name = "localizedDescription", type = String.class)
    public CustomPayment setLocalizedDescription(String localizedDescription) {
        mLocalizedDescription = localizedDescription;
        return this;
    }

    @JSONElement(name = "changeEnabled", type = Boolean.class)
    public Boolean getChangeEnabled() {
        return mChangeEnabled;
    }

    @JSONElement(name = "changeEnabled", type = Boolean.class)
    public CustomPayment setChangeEnabled(Boolean changeEnabled) {
        mChangeEnabled = changeEnabled;
        return this;
    }

    @JSONElement(name = "collectableType", type = CollectableType.class)
    public CollectableType getCollectableType() {
        return mCollectableType;
    }

    @JSONElement(name = "collectableType", type = CollectableType.class)
    public CustomPayment setCollectableType(CollectableType collectableType) {
        mCollectableType = collectableType;
        return this;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public Boolean getLocal() {
        return mLocal;
    }

    @JSONElement(name = "local", type = Boolean.class)
    public CustomPayment setLocal(Boolean local) {
        mLocal = local;
        return this;
    }

    @JSONElement(name = "externalId", type = String.class)
    public String getExternalId() {
        return mExternalId;
    }

    @JSONElement(name = "externalId", type = String.class)
    public CustomPayment setExternalId(String externalId) {
        mExternalId = externalId;
        return this;
    }

    @JSONElement(name = "paymentSystem", type = String.class)
    public String getPaymentSystem() {
        return mPaymentSystem;
    }

    @JSONElement(name = "paymentSystem", type = String.class)
    public CustomPayment setPaymentSystem(String paymentSystem) {
        mPaymentSystem = paymentSystem;
        return this;
    }

    @JSONElement(name = "paymentGateway", type = Boolean.class)
    public Boolean getPaymentGateway() {
        return mPaymentGateway;
    }

    @JSONElement(name = "paymentGateway", type = Boolean.class)
    public CustomPayment setPaymentGateway(Boolean paymentGateway) {
        mPaymentGateway = paymentGateway;
        return this;
    }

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
     * Both accessors declare DateType.TIMESTAMP, so the lastUpdate date is written and read in the
     * same form.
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

    /**
     * 0 means no flag such as CONTENTS_FILE_DESCRIPTOR applies; none of the fields holds a file
     * descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeValue call records the value's type along with the value and accepts null. The
     * constructor reads strictly in this order, so a new field must go at the same position in
     * both methods, or every later value lands in the wrong field and is misassigned or fails its
     * cast.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mDescription);
        parcel.writeValue(mLocalizedDescription);
        parcel.writeValue(mChangeEnabled);
        // An enum has no Parcel type of its own; being Serializable, it goes in as a serialized
        // object and comes back through Java deserialization.
        parcel.writeValue(mCollectableType);
        parcel.writeValue(mLocal);
        parcel.writeValue(mExternalId);
        parcel.writeValue(mPaymentSystem);
        parcel.writeValue(mPaymentGateway);
        parcel.writeValue(mLive);
        // Date is written as a Serializable value in the same way.
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        // The two lists come last, after idSalesPoint, and the constructor reads them last too;
        // writeValue writes a List entry by entry, each again through writeValue.
        parcel.writeValue(mSourceTypes);
        parcel.writeValue(mLocalizedDescriptions);
    }

    /**
     * The class's own loader is passed so readValue can resolve application classes named in the
     * parcel. The list casts are unchecked: readValue rebuilds a List as an ArrayList, whatever
     * list class was written.
     */
    @SuppressWarnings("unchecked")
    public CustomPaymentImpl(Parcel in) {
        ClassLoader loader = CustomPaymentImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mDescription = (String) in.readValue(loader);
        mLocalizedDescription = (String) in.readValue(loader);
        mChangeEnabled = (Boolean) in.readValue(loader);
        mCollectableType = (CollectableType) in.readValue(loader);
        mLocal = (Boolean) in.readValue(loader);
        mExternalId = (String) in.readValue(loader);
        mPaymentSystem = (String) in.readValue(loader);
        mPaymentGateway = (Boolean) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mSourceTypes = (List<String>) in.readValue(loader);
        mLocalizedDescriptions = (List<LocalizedString>) in.readValue(loader);
    }

    /**
     * Same ArrayList-plus-element-class pattern as localizedDescriptions, here with plain String
     * elements.
     */
    @JSONElement(name = "sourceTypes", type = ArrayList.class, generic = {String.class})
    public List<String> getSourceTypes() {
        return mSourceTypes;
    }

    @JSONElement(name = "sourceTypes", type = ArrayList.class, generic = {String.class})
    public CustomPayment setSourceTypes(List<String> sourceTypes) {
        mSourceTypes = sourceTypes;
        return this;
    }
}
