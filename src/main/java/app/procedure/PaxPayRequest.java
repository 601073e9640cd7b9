package app.procedure;

/**
 * Handed to a procedure when it starts (BaseProcedure.pendingStep): which PAX device takes the
 * payment.
 */
public final class PaxPayRequest {

    public final PaxDeviceType deviceType;

    public PaxPayRequest(PaxDeviceType deviceType) {
        this.deviceType = deviceType;
    }
}
