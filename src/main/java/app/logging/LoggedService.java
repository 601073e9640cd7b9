/*
 * Extends ProxyConfigurer with a logger named after LoggingService; the endpoint URL, login,
 * password and device id pass straight to the superclass constructor.
 */
package app.logging;

import logs.AppLogger;
import logs.AppLoggerFactory;

import proxy.ProxyConfigurer;

import service.LoggingService;

public final class LoggedService extends ProxyConfigurer {
    public final AppLogger logger = AppLoggerFactory.forName(LoggingService.class.getSimpleName());

    public LoggedService(String serviceEndPointUrl, String login, String password, String deviceId) {
        super(serviceEndPointUrl, login, password, deviceId);
    }
}
