/*
 * Raw command of type LoadFile whose command bytes are the file, plus a flag telling whether to
 * append.
 */
package command;

import app.reader.LoadFileCallback;

import cardreader.MessageType;

public final class LoadFileCommand extends RawCommand {
   public final boolean append;

   public LoadFileCommand(byte[] file, boolean append, LoadFileCallback callback) {
      super(MessageType.LoadFile, file, callback);
      this.append = append;
   }
}
