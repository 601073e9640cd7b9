/*
 * Contract that opens a ByteChannel and returns a ReaderJob.
 */
package app.net;

import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.ReaderJob;

public interface ChannelOpener {
  public abstract ReaderJob open(ByteChannel channel);
}
