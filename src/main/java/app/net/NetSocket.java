/*
 * Joins the closable, channel attach/open and coroutine scope contracts.
 */
package app.net;

import kotlinx.coroutines.CoroutineScope;

public interface NetSocket extends ClosableResource, ChannelAttacher, ChannelOpener, CoroutineScope {
}
