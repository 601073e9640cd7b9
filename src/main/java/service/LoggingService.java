/*
 * Passes its four strings unchanged to ProxyConfigurer and creates a logger named after the
 * runtime class's simple name.
 */
package service;

import proxy.ProxyConfigurer;

import logging.Logger2;
import logging.LoggerFactory;

public final class LoggingService extends ProxyConfigurer {
    public final Logger2 logger;

    public LoggingService(String str, String str2, String str3, String str4) {
        super(str, str2, str3, str4);
        this.logger = LoggerFactory.getLogger(getClass().getSimpleName());
    }
}
