/*
 * Holds a static int constant VALUE, set to zero when the class initialises.
 */
package app.base;

import java.util.logging.Logger;

public final class StopwatchConfig {

    public static final int VALUE;

    static {
        VALUE = 0;
        Logger.getLogger(StopwatchConfig.class.getName());
    }

}
