/*
 * Dispatches on kind to one of eleven small actions, each of which casts payload to the type it
 * needs, so a payload of the wrong type fails with ClassCastException. Branches either return a
 * value (option pairs, a NavController, a view binding, a view model or an amount) or run a
 * callback and return Unit. Kind 3 inflates the item details layout into a QuantityItemBinding and
 * throws NullPointerException naming the first required view it cannot find.
 */
package app.items.mapper

import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.dal.items.entity.DAOOption
import com.torvifen.cassanova.lite.ui.fragment.BillDetailFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxesFragment
import com.torvifen.cassanova.lite.ui.view.MyInputQuantity
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import app.ui.binding.QuantityItemBinding
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.ui.android.common.retryerror.RetryErrorView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

// Runs the small action selected by [kind] against [payload].
class DetailActionLambda(val payload: Any, val kind: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (kind) {
            // map keeps list order and builds a list of pairs rather than a map, so options that
            // share an id all stay in the result, and an empty list gives an empty list.
            0 -> (payload as ArrayList<DAOOption>).map { option -> option.id to option.localizedDescription }
            1 -> (payload as BillDetailFragment).findNavController()
            2 -> (payload as DocumentsFragment).findNavController()
            3 -> {
                // Inflates the item details layout and binds its required views.
                val fragment = payload as HomeItemsFragment
                // With a null parent and attachToRoot false, the inflated view is not attached
                // anywhere, and the caller must place it.
                val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_details, null, false)
                // missingId always holds the id being looked up, so a null lookup leaves the
                // nested ifs with that id. Example: if btnRefund and btnVariationMode are found
                // but btnVariationValueType is not, missingId is R.id.btnVariationValueType at the
                // throw.
                var missingId = R.id.btnRefund
                val btnRefund = ViewBindings.findChildViewById<TextView>(view, R.id.btnRefund)
                if (btnRefund != null) {
                    missingId = R.id.btnVariationMode
                    // btnVariationMode, btnVariationValueType, overlay and txtVariation are only
                    // checked for presence: the layout must contain them, but QuantityItemBinding
                    // does not receive them.
                    if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.btnVariationMode) != null) {
                        missingId = R.id.btnVariationValueType
                        if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.btnVariationValueType) != null) {
                            missingId = R.id.cancel
                            val cancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel)
                            if (cancel != null) {
                                missingId = R.id.myQuantity
                                val myQuantity = ViewBindings.findChildViewById<MyInputQuantity>(view, R.id.myQuantity)
                                if (myQuantity != null) {
                                    missingId = R.id.overlay
                                    if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.overlay) != null) {
                                        missingId = R.id.save
                                        val save = ViewBindings.findChildViewById<MaterialButton>(view, R.id.save)
                                        if (save != null) {
                                            missingId = R.id.txtVariation
                                            if (ViewBindings.findChildViewById<TextInputLayout>(view, R.id.txtVariation) != null) {
                                                missingId = R.id.variationMode
                                                val variationMode = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.variationMode)
                                                if (variationMode != null) {
                                                    missingId = R.id.variationValue
                                                    val variationValue = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.variationValue)
                                                    if (variationValue != null) {
                                                        missingId = R.id.variationValueTypeValue
                                                        val variationValueTypeValue = ViewBindings.findChildViewById<AutoCompleteTextView>(view, R.id.variationValueTypeValue)
                                                        if (variationValueTypeValue != null) {
                                                            // The root is cast to LinearLayout, so the root of
                                                            // item_details must be one or the cast throws.
                                                            return QuantityItemBinding(
                                                                view as LinearLayout, btnRefund, cancel,
                                                                myQuantity, save, variationMode, variationValue, variationValueTypeValue
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This line is reached only when a required child is missing, and getResourceName
                // turns that id into its resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // Kinds 1, 2 and 4 differ only in the fragment type that findNavController is called
            // on.
            4 -> (payload as PrinterFragment).findNavController()
            5 -> (payload as TaxesFragment).obtainOwnViewModel(TaxesViewModel::class)
            // Kinds 6 and 7 and the else branch run a side effect and return Unit, not the result
            // of the call.
            6 -> {
                (payload as ConversationExtensionView).a.c.invoke()
                Unit
            }
            7 -> {
                (payload as ImageViewerActivity).onBackPressed()
                Unit
            }
            8 -> (payload as ReconciliationTaxDepartment).originalCashAmount
            9 -> tq.e.b_2((payload as uq.b0_2.e).a())
            else -> {
                (payload as RetryErrorView).a.a.invoke()
                // Any kind outside 0 to 9, negative values included, lands here and treats payload
                // as a RetryErrorView.
                Unit
            }
        }
    }
}
