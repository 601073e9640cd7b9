/*
 * A raw command whose type, bytes and callback are all null.
 */
package command;

public final class DefaultMessage extends RawCommand {
   protected DefaultMessage() {
      super(null, null, null);
   }
}
