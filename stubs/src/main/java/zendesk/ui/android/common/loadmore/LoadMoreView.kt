// Stand-in for the messaging SDK's "load more" row (zendesk.ui.android.common.loadmore.LoadMoreView of the Zendesk
// UI kit, a renderer that no registry serves): a plain frame that the app's view holder keeps.
package zendesk.ui.android.common.loadmore

import android.content.Context
import android.widget.FrameLayout

class LoadMoreView(context: Context) : FrameLayout(context)
