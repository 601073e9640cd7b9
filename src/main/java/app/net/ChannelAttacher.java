/*
 * Contract that attaches a ByteChannel and returns a WriterJob.
 */
package app.net;

import io.ktor.utils.io.ByteChannel;
import io.ktor.utils.io.WriterJob;

public interface ChannelAttacher {
  public abstract WriterJob attach(ByteChannel channel);
}
