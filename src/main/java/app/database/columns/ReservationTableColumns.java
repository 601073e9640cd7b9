/*
 * Column-name constants: an id plus idReservation, idRoom and idTable, declared implicitly static
 * and final.
 */
package app.database.columns;

public interface ReservationTableColumns {
	public String ID = "id";
	public String IDRESERVATION = "idReservation";
	public String IDROOM = "idRoom";
	public String IDTABLE = "idTable";
}
