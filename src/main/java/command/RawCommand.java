/*
 * Base for messages whose payload is a plain byte array, sent with a type and a result callback.
 */
package command;

import app.reader2.ResultCallback2;
import app.util.hex.HexCodec;

import cardreader.MessageType;

public class RawCommand extends Message2 {
   public final byte[] command;

   public RawCommand(MessageType type, byte[] command, ResultCallback2 callback) {
      super(type, callback);
      this.command = command;
   }

   /**
    * Uses the runtime subclass name, so a LoadFileCommand prints as LoadFileCommand{Type=...,
    * Command=<hex of its bytes>}.
    */
   @Override
   public final String toString() {
      String className = this.getClass().getSimpleName();
      StringBuilder builder = new StringBuilder();
      builder.append(className);
      builder.append("{Type=");
      builder.append(this.type);
      builder.append(", Command=");
      String commandHex = HexCodec.toHexString(this.command);
      builder.append(commandHex);
      builder.append('}');
      return builder.toString();
   }
}
