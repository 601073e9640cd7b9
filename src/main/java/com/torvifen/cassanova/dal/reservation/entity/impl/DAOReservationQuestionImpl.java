/*
 * Represents a reservation question (its text, its position in the list and its type), with sync
 * state inherited from DAOSynchronizedEntityImpl, and marshals it through an Android Parcel.
 * writeToParcel writes the superclass block and then the four question fields. CREATOR passes the
 * parcel to the superclass constructor and then reads the four fields in that order.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationQuestion;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;

import java.util.Date;

import types.ReservationQuestionType;

public class DAOReservationQuestionImpl extends DAOSynchronizedEntityImpl implements DAOReservationQuestion {

    public String id;
    public String reservationQuestion;
    public Integer questionOrder;
    public ReservationQuestionType reservationQuestionType;

    public DAOReservationQuestionImpl() {}

    /**
     * Leaves the question fields null; only CREATOR fills them after this returns.
     */
    public DAOReservationQuestionImpl(Parcel parcel) {
        super(parcel);
    }

    /**
     * Seeds only the sync values; the question fields start null.
     */
    public DAOReservationQuestionImpl(Long syncId, Date syncDate, Boolean syncFlag) {
        super(syncId, syncDate, syncFlag);
    }

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getReservationQuestion() {
        return reservationQuestion;
    }

    @Override
    public final Integer getQuestionOrder() {
        return questionOrder;
    }

    @Override
    public final ReservationQuestionType getReservationQuestionType() {
        return reservationQuestionType;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written before the question fields because the superclass constructor is the first
        // reader on the other side.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.id);
        dest.writeValue(this.reservationQuestion);
        dest.writeValue(this.questionOrder);
        dest.writeValue(this.reservationQuestionType);
    }

    public static final Parcelable.Creator<DAOReservationQuestion> CREATOR = new Parcelable.Creator<DAOReservationQuestion>() {

        public DAOReservationQuestion createFromParcel(Parcel source) {
            DAOReservationQuestionImpl result = new DAOReservationQuestionImpl(source);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.reservationQuestion = (String) source.readValue(String.class.getClassLoader());
            // questionOrder is a boxed Integer and may come back null, so callers that sort by it
            // must handle a missing position.
            result.questionOrder = (Integer) source.readValue(Integer.class.getClassLoader());
            result.reservationQuestionType = (ReservationQuestionType) source.readValue(ReservationQuestionType.class.getClassLoader());
            return result;
        }

        public DAOReservationQuestion[] newArray(int size) {
            return new DAOReservationQuestion[size];
        }
    };
}
