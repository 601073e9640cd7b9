// Stand-in for the messaging SDK's conversation row (zendesk.ui.android.conversations.cell.ConversationCellView of
// the Zendesk UI kit, a renderer that no registry serves): a plain frame that the app's view holder keeps.
package zendesk.ui.android.conversations.cell

import android.content.Context
import android.widget.FrameLayout

class ConversationCellView(context: Context) : FrameLayout(context)
