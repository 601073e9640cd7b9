/*
 * Holds one answer: its own id, the ids of its reservation and its question, the response text
 * and, when loaded, the question object. Every getter and setter pair carries the same JSON name
 * and type, so each field is written and read under one key. The question id and the loaded
 * question are two fields, and setting one leaves the other as it was.
 */
package com.torvifen.cassanova.bl.reservation.entity.impl;

import com.torvifen.cassanova.bl.reservation.entity.ReservationAnswer;
import com.torvifen.cassanova.bl.reservation.entity.ReservationQuestion;
import org.daltelin.framework.serialization.JSONElement;

/**
 * Implementation of ReservationAnswer mapped to JSON through the getter and setter annotations.
 */
public class ReservationAnswerImpl implements ReservationAnswer {

    private String mId;

    private String mIdReservation;

    /**
     * Plain id of the question; it does not follow mReservationQuestion, so code that swaps the
     * question updates both.
     */
    private String mIdReservationQuestion;

    private ReservationQuestion mReservationQuestion;

    private String mResponse;

    @JSONElement(name = "id", type = String.class)
    public String getId() {
        return mId;
    }

    @JSONElement(name = "id", type = String.class)
    public ReservationAnswer setId(String id) {
        mId = id;
        return this;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public String getIdReservation() {
        return mIdReservation;
    }

    @JSONElement(name = "idReservation", type = String.class)
    public ReservationAnswer setIdReservation(String idReservation) {
        mIdReservation = idReservation;
        return this;
    }

    @JSONElement(name = "idReservationQuestion", type = String.class)
    public String getIdReservationQuestion() {
        return mIdReservationQuestion;
    }

    @JSONElement(name = "idReservationQuestion", type = String.class)
    public ReservationAnswer setIdReservationQuestion(String idReservationQuestion) {
        mIdReservationQuestion = idReservationQuestion;
        return this;
    }

    /**
     * The annotation gives ReservationQuestionImpl as the concrete class for the nested
     * "reservationQuestion" object, since the declared type ReservationQuestion is an interface
     * and cannot be instantiated.
     */
    @JSONElement(name = "reservationQuestion", type = ReservationQuestionImpl.class)
    public ReservationQuestion getReservationQuestion() {
        return mReservationQuestion;
    }

    @JSONElement(name = "reservationQuestion", type = ReservationQuestionImpl.class)
    public ReservationAnswer setReservationQuestion(ReservationQuestion reservationQuestion) {
        mReservationQuestion = reservationQuestion;
        return this;
    }

    @JSONElement(name = "response", type = String.class)
    public String getResponse() {
        return mResponse;
    }

    @JSONElement(name = "response", type = String.class)
    public ReservationAnswer setResponse(String response) {
        mResponse = response;
        return this;
    }
}
