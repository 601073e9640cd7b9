/*
 * Converts a business Shift into the DAO entity that is stored, and a business ShiftFilter into
 * the DAO filter that selects shifts. Both methods are static, build a new object on each call and
 * copy field by field, so a field added on either side stays unset here until it is copied too.
 */
package conversion;

import com.torvifen.cassanova.bl.reservation.entity.Shift;
import com.torvifen.cassanova.bl.reservation.entity.ShiftFilter;
import com.torvifen.cassanova.dal.reservation.entity.DAOShift;
import reservation.RepetitionType;
import com.torvifen.cassanova.dal.reservation.entity.impl.DAOShiftImpl;

import app.value.ShiftFilterImpl;

/**
 * Shift entity and filter in the forms ShiftDao writes and selects by.
 */
public final class ShiftConverters {

    /**
     * Private because both methods are static and no instance is needed.
     */
    private ShiftConverters() {
    }

    /**
     * The repetition type is mapped by name.
     */
    public static DAOShift toDaoShift(Shift shift) {
        // Filled through its public fields, then returned as the DAOShift interface.
        DAOShiftImpl impl = new DAOShiftImpl();
        impl.id = shift.getId();
        impl.name = shift.getName();
        // The two RepetitionType enums must share constant names: valueOf throws
        // IllegalArgumentException for a name the DAO enum lacks. A null type stays null.
        impl.repetitionType = shift.getRepetitionType() != null ? RepetitionType.valueOf(shift.getRepetitionType().name()) : null;
        impl.weeklyRepetition = shift.getWeeklyRepetition();
        // Start, duration and the two default durations are copied with no unit conversion.
        impl.start = shift.getStart();
        impl.duration = shift.getDuration();
        impl.reservationDefaultDuration = shift.getReservationDefaultDuration();
        impl.timeslotDuration = shift.getTimeslotDuration();
        impl.capacity = shift.getCapacity();
        // Clock, last update and live go through chained setters, and the cast needs the last
        // setter's result to be a DAOShift.
        return (DAOShift) impl.setClock(shift.getClock()).setLastUpdate(shift.getLastUpdate()).setLive(shift.getLive());
    }

    /**
     * The filter in the slots of ShiftDao's criteria, in the order of its WHERE clause.
     */
    public static ShiftFilterImpl toShiftFilterDto(ShiftFilter filter) {
        // Slots are filled by position in ShiftDao's criteria, not by matching names: getClock
        // fills clockFrom, getClockFrom clockSince, getClockTo clockUntil and getValraTec
        // clockEquals.
        ShiftFilterImpl daoFilter = new ShiftFilterImpl();
        daoFilter.ids = filter.getId();
        daoFilter.names = filter.getName();
        daoFilter.repetitionTypes = filter.getRepetitionType();
        daoFilter.clockFrom = filter.getClock();
        daoFilter.clockSince = filter.getClockFrom();
        daoFilter.clockUntil = filter.getClockTo();
        daoFilter.clockEquals = filter.getValraTec();
        daoFilter.live = filter.getLive();
        return daoFilter;
    }
}
