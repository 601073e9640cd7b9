/*
 * Carries one answer, linking a reservation id and a question id to a text response, in public
 * fields exposed through final getters, and serializes it field by field through an Android
 * Parcel. It does not extend the sync base class, so only these four values cross the parcel;
 * CREATOR rebuilds an instance by reading them in the order writeToParcel wrote them.
 */
package com.torvifen.cassanova.dal.reservation.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.dal.reservation.entity.DAOReservationAnswer;

public class DAOReservationAnswerImpl implements DAOReservationAnswer {

    public String id;
    public String idReservation;
    public String idReservationQuestion;
    public String response;

    public DAOReservationAnswerImpl() {}

    // Constructor used by CREATOR; the argument is not used
    public DAOReservationAnswerImpl(int unused) {}

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final String getIdReservation() {
        return idReservation;
    }

    @Override
    public final String getIdReservationQuestion() {
        return idReservationQuestion;
    }

    @Override
    public final String getResponse() {
        return response;
    }

    /**
     * Zero: no file descriptors are written, so no special marshalling flag applies.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; every field is written with writeValue, so a null still
     * occupies its slot and keeps later reads aligned.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.idReservation);
        dest.writeValue(this.idReservationQuestion);
        dest.writeValue(this.response);
    }

    public static final Parcelable.Creator<DAOReservationAnswer> CREATOR = new Parcelable.Creator<DAOReservationAnswer>() {

        public DAOReservationAnswer createFromParcel(Parcel source) {
            DAOReservationAnswerImpl result = new DAOReservationAnswerImpl(0);
            result.id = (String) source.readValue(String.class.getClassLoader());
            result.idReservation = (String) source.readValue(String.class.getClassLoader());
            result.idReservationQuestion = (String) source.readValue(String.class.getClassLoader());
            result.response = (String) source.readValue(String.class.getClassLoader());
            return result;
        }

        // Returns an array typed by the interface, as the Creator's type parameter requires.
        public DAOReservationAnswer[] newArray(int size) {
            return new DAOReservationAnswer[size];
        }
    };
}
