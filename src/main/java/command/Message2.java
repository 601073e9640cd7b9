/*
 * Base message pairing a message type with the callback that receives its result.
 */
package command;

import app.reader2.ResultCallback2;

import cardreader.MessageType;

public class Message2 {
   public final MessageType type;
   public final ResultCallback2 callback;

   public Message2(MessageType type, ResultCallback2 callback) {
      this.type = type;
      this.callback = callback;
   }
}
