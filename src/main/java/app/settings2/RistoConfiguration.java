/*
 * Mutable value holder for a set of boolean flags, a port number and three reservation time
 * limits, with equals, hashCode and toString covering every field. Fields are public and set
 * directly, so two holders compare equal exactly when all thirteen values match.
 */
package app.settings2;

@SuppressWarnings("all")
public final class RistoConfiguration {
    public boolean enabled;
    public boolean showPrice;
    public boolean showDeleted;
    public boolean printGlobalTicketOnSequence;
    public boolean printGlobalTicketOnlyInCourseOfInterest;
    public boolean cutCourse;
    public boolean comandiManualConnectionEnabled;
    /**
     * No range check is made here; any int is kept, including zero or negative values.
     */
    public int comandiManualPort;
    public boolean comandiPayment;
    public boolean documentOrderMoveToTable;
    /**
     * The three reservation limits are plain ints; this class enforces no unit and no ordering
     * between them.
     */
    public int reservationOrangeTimeLimit;
    public int reservationYellowTimeLimit;
    public int reservationExpiredLimit;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RistoConfiguration)) {
            return false;
        }
        RistoConfiguration that = (RistoConfiguration) other;
        if (enabled != that.enabled) {
            return false;
        }
        if (showPrice != that.showPrice) {
            return false;
        }
        if (showDeleted != that.showDeleted) {
            return false;
        }
        if (printGlobalTicketOnSequence != that.printGlobalTicketOnSequence) {
            return false;
        }
        if (printGlobalTicketOnlyInCourseOfInterest != that.printGlobalTicketOnlyInCourseOfInterest) {
            return false;
        }
        if (cutCourse != that.cutCourse) {
            return false;
        }
        if (comandiManualConnectionEnabled != that.comandiManualConnectionEnabled) {
            return false;
        }
        if (comandiManualPort != that.comandiManualPort) {
            return false;
        }
        if (comandiPayment != that.comandiPayment) {
            return false;
        }
        if (documentOrderMoveToTable != that.documentOrderMoveToTable) {
            return false;
        }
        if (reservationOrangeTimeLimit != that.reservationOrangeTimeLimit) {
            return false;
        }
        if (reservationYellowTimeLimit != that.reservationYellowTimeLimit) {
            return false;
        }
        return reservationExpiredLimit == that.reservationExpiredLimit;
    }

    @Override
    public final int hashCode() {
        int result = enabled ? 1231 : 1237;
        result = result * 31 + (showPrice ? 1231 : 1237);
        result = result * 31 + (showDeleted ? 1231 : 1237);
        result = result * 31 + (printGlobalTicketOnSequence ? 1231 : 1237);
        result = result * 31 + (printGlobalTicketOnlyInCourseOfInterest ? 1231 : 1237);
        result = result * 31 + (cutCourse ? 1231 : 1237);
        result = result * 31 + (comandiManualConnectionEnabled ? 1231 : 1237);
        result = result * 31 + comandiManualPort;
        result = result * 31 + (comandiPayment ? 1231 : 1237);
        result = result * 31 + (documentOrderMoveToTable ? 1231 : 1237);
        result = result * 31 + reservationOrangeTimeLimit;
        result = result * 31 + reservationYellowTimeLimit;
        return result * 31 + reservationExpiredLimit;
    }

    @Override
    public final String toString() {
        // Appends each field in declaration order and passes the builder, the last limit and the
        // closing parenthesis to ToStringEnding.endWithInt to finish the text.
        return androidx.activity.ToStringEnding.endWithInt(new StringBuilder("RistoConfiguration(enabled=").append(enabled)
                .append(", showPrice=").append(showPrice)
                .append(", showDeleted=").append(showDeleted)
                .append(", printGlobalTicketOnSequence=").append(printGlobalTicketOnSequence)
                .append(", printGlobalTicketOnlyInCourseOfInterest=").append(printGlobalTicketOnlyInCourseOfInterest)
                .append(", cutCourse=").append(cutCourse)
                .append(", comandiManualConnectionEnabled=").append(comandiManualConnectionEnabled)
                .append(", comandiManualPort=").append(comandiManualPort)
                .append(", comandiPayment=").append(comandiPayment)
                .append(", documentOrderMoveToTable=").append(documentOrderMoveToTable)
                .append(", reservationOrangeTimeLimit=").append(reservationOrangeTimeLimit)
                .append(", reservationYellowTimeLimit=").append(reservationYellowTimeLimit)
                .append(", reservationExpiredLimit="), reservationExpiredLimit, ')');
    }
}
