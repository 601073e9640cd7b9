/*
 * Binds one AlroVioInfo row by writing its subtitle and identifier texts and then wiring the
 * delete button and the row container to click listener objects. Each listener is built with this
 * holder and the item, and the holder stores the constructor callbacks.
 */
package app.ui.adapter

import app.billing.AlroVioInfo
import app.ui.binding.AlroVioItemBinding
import app.ui.util.flagToBitOffset
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio

/**
 * The payment device item view holder.
 */
internal class AlroVioViewHolder(
    internal val rowBinding: AlroVioItemBinding,
    val onItemSelected: (AlroVio) -> Unit,
    val onItemDelete: (AlroVio) -> Unit
) : BindingViewHolder<AlroVioInfo>(rowBinding) {

    override fun accept(position: Int, item: AlroVioInfo) {
        rowBinding.subtitleText.text = item.subtitle
        rowBinding.identifierText.text = item.identifier

        rowBinding.deleteButton.apply {
            // The single value that flagToBitOffset gives for true becomes the visibility of both
            // the delete button and the action label, so the two always show or hide together.
            val deleteVisibility = flagToBitOffset(true)
            visibility = deleteVisibility
            rowBinding.actionLabel.visibility = deleteVisibility
            setOnClickListener(TypedClickListener2(this@AlroVioViewHolder, item, 1))
        }

        rowBinding.container.setOnClickListener(
            DeviceSelectClickListener(
                1,
                this@AlroVioViewHolder,
                item
            )
        )
    }
}
