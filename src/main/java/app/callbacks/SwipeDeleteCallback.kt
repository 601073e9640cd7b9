/*
 * Turns RecyclerView rows into left-swipe-to-delete items. ItemTouchHelper reports a finished left
 * swipe through onSwiped, which hands the adapter position to callback. On every swipe frame,
 * onChildDraw paints a colorError strip over the uncovered area and a recoloured delete icon.
 * Dragging is disabled, since no drag directions are given and onMove refuses every move.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.karumi.dexter.R

/**
 * Callback per swipe-to-delete con sfondo nel colore colorError del tema.
 */
class SwipeDeleteCallback(
    private val callback : (Int) -> Unit,
    private val context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val paint = Paint()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no longer bound; the
        // value is passed on unchanged.
        val pos = viewHolder.adapterPosition
        if(direction == ItemTouchHelper.LEFT) {
            callback.invoke(pos)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            val height = itemView.bottom - itemView.top
            // The icon square is a third of the row height, so a 150-pixel row gets a 50-pixel
            // icon inset 50 pixels from the top, bottom and right edges.
            val iconSize = height / 3f

            val colorError = TypedValue().also {
                context.theme.resolveAttribute(R.attr.colorError, it, true)
            }.data


            paint.color = colorError

            // dX is negative when swiping left, so the strip runs from right + dX to the right
            // edge: with right 1080 and dX -300 it covers 780 to 1080.
            val backgroundRect = RectF(
                itemView.right.toFloat() + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat()
            )
            c.drawRect(backgroundRect, paint)


            ContextCompat.getDrawable(context, com.teamsystem.cassaessential.R.drawable.ic_delete)?.let { iconDrawable ->

                // Crea un Bitmap con dimensioni native
                val bmp = Bitmap.createBitmap(
                    iconDrawable.intrinsicWidth,
                    iconDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val cv = Canvas(bmp)
                iconDrawable.setBounds(0, 0, cv.width, cv.height)

                // Recupera colorOnError dal tema
                val colorOnError = TypedValue().also {
                    context.theme.resolveAttribute(com.fenvevo.identity.R.attr.colorOnError, it, true)
                }.data

                // SRC_IN keeps the icon's shape but fills it with colorOnError.
                iconDrawable.colorFilter = PorterDuffColorFilter(colorOnError, PorterDuff.Mode.SRC_IN)

                iconDrawable.draw(cv)

                // Disegna il Bitmap nell'area di destinazione
                val dest = RectF(
                    itemView.right - iconSize * 2,
                    itemView.top + iconSize,
                    itemView.right - iconSize,
                    itemView.bottom - iconSize
                )
                // dest pins the icon to the right end of the row, whatever the value of dX.
                c.drawBitmap(bmp, null, dest, paint)
            }

        }
        // The default implementation is what moves the row by dX; without it, the item would not
        // follow the swipe.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
