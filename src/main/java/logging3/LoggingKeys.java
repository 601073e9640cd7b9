/*
 * Two attribute keys: one stores a call's HttpClientCallLogger, and the other is Unit-typed, so it
 * carries nothing beyond being present.
 */
package logging3;

import io.ktor.util.AttributeKey;

import kotlin.Unit;

public final class LoggingKeys {
   public static final AttributeKey<HttpClientCallLogger> CALL_LOGGER_KEY = new AttributeKey<>("CallLogger");
   public static final AttributeKey<Unit> DISABLE_LOGGING_KEY = new AttributeKey<>("DisableLogging");
}
