package app.net;

import io.ktor.utils.io.a_2;
import io.ktor.utils.io.s1_2;

public interface ChannelOpener {
  public abstract s1_2 open(a_2 channel);
}
