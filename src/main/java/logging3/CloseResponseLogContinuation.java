/*
 * Keeps the suspended state of HttpClientCallLogger.closeResponseLog. On resumption, invokeSuspend
 * saves the resumed value in result, sets the sign bit of label and calls closeResponseLog again
 * with this same object.
 */
package logging3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.logging.HttpClientCallLogger", f = "HttpClientCallLogger.kt", l = 52, m = "closeResponseLog")
public final class CloseResponseLogContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public HttpClientCallLogger loggerRef;
   /**
    * The logger to re-enter is fixed at construction; loggerRef is a separate writable slot.
    */
   public final HttpClientCallLogger callLogger;

   public CloseResponseLogContinuation(HttpClientCallLogger callLogger, ContinuationImpl completion) {
      super(completion);
      this.callLogger = callLogger;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return this.callLogger.closeResponseLog(this);
   }
}
