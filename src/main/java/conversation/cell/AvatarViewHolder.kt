/*
 * Holds a cell's avatar image view, found once by id, which the cell view must contain, plus a
 * mutable image load state that stays null until set.
 */
package conversation.cell

import android.view.View
import app.image.LoadImageState
import app.resources4.Ids
import com.google.android.material.imageview.ShapeableImageView

internal class AvatarViewHolder(cellView: View) {
    val avatarImageView: ShapeableImageView = cellView.findViewById(Ids.zuia_conversation_avatar_image_view)
    var imageState: LoadImageState? = null
}
