// Stand-in for the messaging SDK's image-cell direction (zendesk.ui.android.conversation.imagecell.
// ImageCellDirection of the Zendesk UI kit), which no registry serves: where an image cell sits in a
// group of messages. Only the value the app names is here.
package zendesk.ui.android.conversation.imagecell

enum class ImageCellDirection {
    INBOUND_SINGLE,
}
