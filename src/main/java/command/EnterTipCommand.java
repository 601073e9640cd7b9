/*
 * Builds a tip-entry message for the card reader: the constructor checks the amounts, hex-encodes
 * the timeout and each of the three amounts, splices them between fixed hex segments, and stores
 * the decoded bytes as the payload. Without amounts, a different fixed template holds only the
 * timeout.
 */
package command;

import app.reader.TipResponseCallback;
import app.util.CursorTimeReader;
import app.util.hex.HexCodec;

import androidx.collection.j;

import cardreader.MessageType;

public final class EnterTipCommand extends Message2 {
   public static final int TIMEOUT_ENTER_TIP_COMMAND_MS = 65000;
   public static final EnterTipCommand.Companion Companion = new EnterTipCommand.Companion();
   public final int[] amounts;
   public final byte[] payload;

   public EnterTipCommand(int timeoutInSeconds, int[] amounts, TipResponseCallback callback) {
      super(MessageType.Tip, callback);
      this.amounts = amounts;
      // Null amounts select the timeout-only template; any length other than three throws before a
      // payload is built.
      if (amounts != null && amounts.length != 3) {
         throw new IllegalStateException("Only supporting fixed size of 3. Code edition necessary for more flexibility.");
      }

      // The payload is hex encoded; timeout and amounts are written as 4-byte values.
      byte[] bytes = HexCodec.intToBytes(timeoutInSeconds, 4, 4);
      String payloadHex;
      if (amounts == null) {
         payloadHex = android.support.v4.media.ConcatAndSumHelpers.concat("001E00011D001AC004", HexCodec.toHexString(bytes),
                 "E112C50400000064C504000000C8C5040000012C");
      } else {
         String timeoutHex = HexCodec.toHexString(bytes);
         // Indexes 0 to 2 are in range here because the length check above has passed.
         String firstAmount = this.amountToHex(0);
         String secondAmount = this.amountToHex(1);
         String thirdAmount = this.amountToHex(2);
         payloadHex = j.appendThreeToString(CursorTimeReader.beginConcat("002D00011D0029C004", timeoutHex, "E021EA09C3010AC404", firstAmount,
                 "EA09C3010FC404"), secondAmount, "EA09C30114C404", thirdAmount);
      }

      this.payload = HexCodec.hexToBytes(payloadHex);
   }

   /**
    * Encodes the amount at index the same way as the timeout, and encodes 0 when amounts is null.
    */
   public final String amountToHex(int index) {
      int[] amounts = this.amounts;
      return HexCodec.toHexString(HexCodec.intToBytes(amounts == null ? 0 : amounts[index], 4, 4));
   }

   public static final class Companion {
   }
}
