package com.torvifen.cassanova.bl.reservation.entity.enumeration;

/**
 * Kind of answer a reservation question takes; converted to and from the stored
 * types.ReservationQuestionType by name. The first commit names no constant.
 */
public enum ReservationQuestionType {
}
