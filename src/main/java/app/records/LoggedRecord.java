/*
 * A ProxyConfigurer subclass that passes its four strings to the parent constructor and adds a
 * per-instance logger.
 */
package app.records;

import proxy.ProxyConfigurer;

import logging.Logger2;
import logging.LoggerFactory;

public final class LoggedRecord extends ProxyConfigurer {

    /**
     * The logger is named after Record, not LoggedRecord, so its output is labelled "Record".
     */
    public final Logger2 logger = LoggerFactory.getLogger(Record.class.getSimpleName());

    public LoggedRecord(String param1, String param2, String param3, String param4) {
        super(param1, param2, param3, param4);
    }

}
