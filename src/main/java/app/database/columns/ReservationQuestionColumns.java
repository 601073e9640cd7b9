/*
 * In an interface, fields declared only as public String are still implicitly static and final
 * constants.
 */
package app.database.columns;

public interface ReservationQuestionColumns {
	public String ID = "id";
	public String IDRESERVATION = "idReservation";
	public String IDRESERVATIONQUESTION = "idReservationQuestion";
}
