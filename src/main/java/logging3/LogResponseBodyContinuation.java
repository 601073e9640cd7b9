/*
 * Keeps the suspended state of HttpClientCallLogger.logResponseBody, with loggerRef and bodyText
 * as writable slots. invokeSuspend saves the resumed value, sets the sign bit of label and
 * re-enters logResponseBody with a null first argument and this object.
 */
package logging3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.logging.HttpClientCallLogger", f = "HttpClientCallLogger.kt", l = 34, m = "logResponseBody")
public final class LogResponseBodyContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public HttpClientCallLogger loggerRef;
   public String bodyText;
   /**
    * Set once in the constructor; it is the logger that invokeSuspend resumes.
    */
   public final HttpClientCallLogger callLogger;

   public LogResponseBodyContinuation(HttpClientCallLogger callLogger, ContinuationImpl completion) {
      super(completion);
      this.callLogger = callLogger;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.callLogger.logResponseBody(null, this);
   }
}
