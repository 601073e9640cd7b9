/*
 * Keeps the suspended state of HttpClientCallLogger.logResponseException, with loggerRef and
 * exceptionText as writable slots. invokeSuspend saves the resumed value, sets the sign bit of
 * label and re-enters logResponseException with a null first argument and this object.
 */
package logging3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.logging.HttpClientCallLogger", f = "HttpClientCallLogger.kt", l = 29, m = "logResponseException")
public final class LogResponseExceptionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public HttpClientCallLogger loggerRef;
   public String exceptionText;
   /**
    * Fixed at construction; this is the logger whose method gets re-entered.
    */
   public final HttpClientCallLogger callLogger;

   public LogResponseExceptionContinuation(HttpClientCallLogger callLogger, ContinuationImpl completion) {
      super(completion);
      this.callLogger = callLogger;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.callLogger.logResponseException(null, this);
   }
}
