package app.net;

import coroutines.CoroutineScope;

public interface NetSocket extends ClosableResource, ChannelAttacher, ChannelOpener, CoroutineScope {
}
