package types;

/**
 * Kind of a reservation question, kept by its name in the reservationQuestionType column. The
 * first commit names no constant.
 */
public enum ReservationQuestionType {
}
