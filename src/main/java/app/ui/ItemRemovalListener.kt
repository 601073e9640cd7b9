/*
 * When a removal animation ends, takes the animated image out of its container and sends the
 * item's first SKU, linked to a fresh copy of the item, into the keypad state machine of the
 * fragment's BillViewModel. The resulting subscription is added to the fragment's disposables.
 */
package app.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import android.widget.ImageView
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.bl.keypad.statemachine.entity.impl.InputSkuImpl
import com.torvifen.cassanova.bl.sync.entity.BaseEntity
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel

class ItemRemovalListener(
    private val container: ViewGroup,
    private val imageView: ImageView,
    private val fragment: HomeItemsFragment,
    private val item: Item
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        container.removeView(imageView)
        val viewModel: BillViewModel = fragment.billViewModel
        // Null when item.sku is null or empty.
        val sku = item.sku?.firstOrNull()
        // Feeds the item's first SKU to the keypad, or nothing when the item has none
        val flow = if (sku != null) {
            // Only the fields set here are copied onto a new ItemImpl; anything else keeps the
            // value ItemImpl starts with.
            val entity: BaseEntity = ItemImpl()
                .setIdCategory(item.idCategory)
                .setDepartment(item.department)
                .setIdDepartment(item.idDepartment)
                .setDefaultTare(item.defaultTare)
                .setSoldByWeight(item.soldByWeight)
                .setMenu(item.menu)
                .setPrice(item.price)
                .setCategory(item.category)
                .setDepartment(item.department)
                .setComposition(item.composition)
                .setSoldOnlyInComposition(item.soldOnlyInComposition)
                .setId(item.id)
            // From here the SKU points to the copy, not to the original item.
            sku.setItem(entity as Item)
            val input = InputSkuImpl(0, 0)
            input.sku = sku
            viewModel.keypadMachine.inputFlow(input)
        } else {
            io.reactivex.rxjava3.core.Observable.empty<Unit>()
        }
        // For an item without a SKU the empty observable completes at once, so only the view
        // removal has an effect.
        fragment.disposables.add(flow.subscribe())
    }

}
