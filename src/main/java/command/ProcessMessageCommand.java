/*
 * Wraps a command that carries a timeout into a ProcessMessage message with the caller's callback.
 */
package command;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;

import sumup.reader.CommandWithTimeout;
import cardreader.MessageType;

public final class ProcessMessageCommand extends Message2 {
   public final CommandWithTimeout command;

   public ProcessMessageCommand(ResultCallback2 callback, CommandWithTimeout command) {
      super(MessageType.ProcessMessage, callback);
      this.command = command;
   }

   /**
    * Renders as ProcessMessageCommand{Type=..., Command=...}, hex-encoding the wrapped command's
    * mCommandBytes; a null command makes this throw a NullPointerException.
    */
   @Override
   public final String toString() {
      String className = ProcessMessageCommand.class.getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(className);
      builder.append("{Type=");
      builder.append(this.type);
      builder.append(", Command=");
      String commandHex = HexCodec.toHexString(this.command.mCommandBytes);
      builder.append(commandHex);
      builder.append('}');
      return builder.toString();
   }
}
