/*
 * Carries one reservation question as a mutable bean that travels two ways: a JSON serializer maps
 * it through the JSONElement annotations on each getter and setter pair, and Android parcels carry
 * it through writeToParcel and the Parcel constructor that CREATOR calls. Both paths cover the
 * same eight fields: id, the reservationQuestion string, questionOrder, the sync fields (live,
 * lastUpdate, clock, idSalesPoint) and the question type. Setters return this, typed by whichever
 * interface declares them, so a chain can only continue with that interface's methods.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;
import com.torvifen.cassanova.bl.reservation.entity.enumeration.ReservationQuestionType;
import org.daltelin.framework.serialization.DateType;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ReservationQuestion mapped to JSON through the getter and setter annotations.
 */
public class ReservationQuestionImpl implements ReservationQuestion {

    /**
     * Android looks up this static CREATOR field to rebuild parcelled objects; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array typed by the
     * ReservationQuestion interface rather than this class.
     */
    public static final Parcelable.Creator<ReservationQuestion> CREATOR = new Parcelable.Creator<ReservationQuestion>() {

        public ReservationQuestion createFromParcel(Parcel in) {
            return new ReservationQuestionImpl(in);
        }

        public ReservationQuestion[] newArray(int size) {
            return (new ReservationQuestion[size]);
        }

    };

    private String mId;

    private String mReservationQuestion;

    private Integer mQuestionOrder;

    private Boolean mLive;

    private Date mLastUpdate;

    private Long mClock;

    private Long mIdSalesPoint;

    private ReservationQuestionType mReservationQuestionType;

    public ReservationQuestionImpl() {

    }

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    /**
     * setId returns BaseEntity, so a chain such as setId(x).setReservationQuestion(y) does not
     * compile without a cast; call setId last or on its own. The sync setters below return
     * SynchronizedEntity and limit chaining the same way.
     */
    @JSONElement(name = "id", type = String.class)
    public BaseEntity setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "reservationQuestion", type = String.class)
    public String getReservationQuestion() {
        return mReservationQuestion;
    }

    @JSONElement(name = "reservationQuestion", type = String.class)
    public ReservationQuestion setReservationQuestion(String reservationQuestion) {
        mReservationQuestion = reservationQuestion;
        return this;
    }

    @JSONElement(name = "questionOrder", type = Integer.class)
    public Integer getQuestionOrder() {
        return mQuestionOrder;
    }

    @JSONElement(name = "questionOrder", type = Integer.class)
    public ReservationQuestion setQuestionOrder(Integer questionOrder) {
        mQuestionOrder = questionOrder;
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
     * The getter and the setter carry identical annotations, including DateType.TIMESTAMP. A
     * change to the name, type or date handling must be made on both so that reading and writing
     * stay in step.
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

    @JSONElement(name = "reservationQuestionType", type = ReservationQuestionType.class)
    public ReservationQuestionType getReservationQuestionType() {
        return mReservationQuestionType;
    }

    @JSONElement(name = "reservationQuestionType", type = ReservationQuestionType.class)
    public ReservationQuestion setReservationQuestionType(ReservationQuestionType reservationQuestionType) {
        mReservationQuestionType = reservationQuestionType;
        return this;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eight fields with writeValue, which tags each value with its type so that nulls
     * and boxed numbers survive. The Parcel constructor has to read them back in exactly this
     * order. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(mId);
        parcel.writeValue(mReservationQuestion);
        parcel.writeValue(mQuestionOrder);
        parcel.writeValue(mLive);
        parcel.writeValue(mLastUpdate);
        parcel.writeValue(mClock);
        parcel.writeValue(mIdSalesPoint);
        parcel.writeValue(mReservationQuestionType);
    }

    /**
     * Reads the values in write order, using this class's loader so readValue can resolve the
     * classes it meets. Each read consumes one tagged value. If a field were written but not read
     * here, every later field would receive its neighbour's value, and a cast such as (Long) on a
     * String would throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public ReservationQuestionImpl(Parcel in) {
        ClassLoader loader = ReservationQuestionImpl.class.getClassLoader();
        mId = (String) in.readValue(loader);
        mReservationQuestion = (String) in.readValue(loader);
        mQuestionOrder = (Integer) in.readValue(loader);
        mLive = (Boolean) in.readValue(loader);
        mLastUpdate = (Date) in.readValue(loader);
        mClock = (Long) in.readValue(loader);
        mIdSalesPoint = (Long) in.readValue(loader);
        mReservationQuestionType = (ReservationQuestionType) in.readValue(loader);
    }

}
