package app.db.workshift;

import android.content.ContentValues;

import com.torvifen.cassanova.dal.cash.flow.entity.DAOCashFlowMovement;

/**
 * Builds the ContentValues of a table_cash_flow_movement row, in the forms CashFlowMovementGateway
 * reads them back: dates as whole epoch seconds, datetime as text in WorkShiftReader's pattern,
 * the amount as plain text, the reason by its constant's name.
 */
public final class CashFlowMovementWriter {

    private CashFlowMovementWriter() {
    }

    /**
     * Only non-null fields are put, so columns left unset get the table's defaults on insert.
     * Names are double-quoted as SQL identifiers.
     */
    public static ContentValues toContentValues(final DAOCashFlowMovement o) {
        final ContentValues result = new ContentValues();
        if (o.getId() != null)
            result.put("\"id\"", o.getId());
        if (o.getIdWorkShift() != null)
            result.put("\"idWorkShift\"", o.getIdWorkShift());
        if (o.getIdUser() != null)
            result.put("\"idUser\"", o.getIdUser());
        if (o.getDate() != null)
            result.put("\"date\"", o.getDate().getTime() / 1000L);
        if (o.getDatetime() != null)
            synchronized (WorkShiftReader.isoDateTimeFormat) {
                result.put("\"datetime\"", WorkShiftReader.isoDateTimeFormat.format(o.getDatetime()));
            }
        if (o.getAmount() != null)
            result.put("\"amount\"", o.getAmount().toPlainString());
        if (o.getReason() != null)
            result.put("\"reason\"", o.getReason().name());
        if (o.getNote() != null)
            result.put("\"note\"", o.getNote());
        if (o.getIdDevice() != null)
            result.put("\"idDevice\"", o.getIdDevice());
        if (o.getLive() != null)
            result.put("\"live\"", o.getLive());
        if (o.getClock() != null)
            result.put("\"clock\"", o.getClock());
        if (o.getLastUpdate() != null)
            result.put("\"lastUpdate\"", o.getLastUpdate().getTime() / 1000L);
        return result;
    }
}
