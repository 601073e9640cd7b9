package device;

import com.torvifen.cassanova.bl.payment.device.entity.AutomaticDrawerStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.inventory.model.AutomaticDrawerListener;

/**
 * Base of the automatic cash drawer drivers (Cashlogy over TCP, CashDro, Cashinfinity, VNE):
 * AutomaticDrawerPaymentStep sets itself as listener, starts a payment or pays an amount back,
 * and may ask the driver to cancel the operation that runs.
 */
public abstract class DrawerStatusMapper {

    public final ArrayList<AutomaticDrawerListener> listeners = new ArrayList<>();

    /** Set by cancel(); a driver's polling loop consumes it. */
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public void setListener(AutomaticDrawerListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public void cancel() {
        cancelled.set(true);
    }

    public abstract AutomaticDrawerStatus startPayment(BigDecimal amount);

    public abstract AutomaticDrawerStatus refund(BigDecimal amount);

    /** The amount in cents, as the drawers count it: 12.34 gives 1234. */
    public static long toMinorUnits(BigDecimal amount) {
        return amount.movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }
}
