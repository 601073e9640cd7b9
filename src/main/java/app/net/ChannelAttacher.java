package app.net;

import io.ktor.utils.io.a_2;
import io.ktor.utils.io.v1_2;

/**
 * NetSocket extends this together with ChannelOpener, so a socket offers both attach and open.
 */
public interface ChannelAttacher {
  public abstract v1_2 attach(a_2 channel);
}
