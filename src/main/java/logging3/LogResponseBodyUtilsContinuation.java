/*
 * Keeps the suspended state of the top-level LoggingUtilsKt.logResponseBody, with a StringBuilder
 * slot and a Charset slot. invokeSuspend saves the resumed value, sets the sign bit of label and
 * re-enters it with three null arguments and this object.
 */
package logging3;

import java.nio.charset.Charset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "io.ktor.client.plugins.logging.LoggingUtilsKt", f = "LoggingUtils.kt", l = 71, m = "logResponseBody")
public final class LogResponseBodyUtilsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public StringBuilder builder;
   public Charset charset;

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      return LoggingUtilsKt.logResponseBody(null, null, null, this);
   }

   /**
    * Always throws NullPointerException, so instances come only from the constructor that takes a
    * completion.
    */
   public LogResponseBodyUtilsContinuation() {
      super(null);
      throw null;
   }

   public LogResponseBodyUtilsContinuation(Continuation completion) {
      super(completion);
   }
}
