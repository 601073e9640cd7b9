/*
 * Shows a receipt-printing procedure as a RecyclerView list of steps, one PrinterSettings item per
 * step. getItemViewType picks a numeric view type from the item's state and from which optional
 * fields it carries. inflateBinding turns that number into a layout and a binding, and
 * createViewHolder turns the same number into a holder. The two diff callbacks decide how list
 * updates are matched and redrawn. The three places share the numbering 0 to 7, so a new step kind
 * must be added to all three with the same number.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.payment2.PrinterSettings
import app.printing2.ReceiptPrinter
import app.procedure.StepState
import app.ui.binding.AutocompleteFormBinding
import app.ui.binding.ImageStatusBinding
import app.ui.binding.ItemLabelBinding
import app.ui.binding.LoadingItemBinding
import app.ui.binding.LoginFormBinding
import app.ui.binding.ProgressFormBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.SimpleLabelBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.teamsystem.cassaessential.R

/**
 * The onRetry callback is only handed to the holder for view type 3, the failed-step layout; no
 * other step type receives it.
 */
class ReceiptStepAdapter(
    private val onRetry: () -> Unit,
) : BaseDiffAdapter<PrinterSettings>() {

    /**
     * Does nothing with the holder when an item's contents change, so this adapter performs no
     * partial rebind of its own.
     */
    override fun bindChange(viewHolder: RecyclerView.ViewHolder, oldItem: PrinterSettings, newItem: PrinterSettings) = Unit

    /**
     * Two versions of an item count as unchanged only when every compared field matches. Both
     * mappings follow one rule: they must be both null, or both non-null with equal compared
     * fields. A null on one side and a value on the other always counts as a change.
     */
    override fun areContentsSame(oldItem: PrinterSettings, newItem: PrinterSettings): Boolean {
        val oldMapping = oldItem.paymentMapping
        val oldDepartmentMapping = oldItem.departmentMapping

        val newMapping = newItem.paymentMapping
        val newDepartmentMapping = newItem.departmentMapping

        return oldItem.address == newItem.address &&
                oldItem.description == newItem.description &&
                oldItem.model == newItem.model &&
                (oldItem.protocol as? ReceiptPrinter)?.isRtPrinter == (newItem.protocol as? ReceiptPrinter)?.isRtPrinter &&
                oldItem.departments?.size == newItem.departments?.size &&
                ((oldDepartmentMapping != null && newDepartmentMapping != null &&
                        newDepartmentMapping.paymentSystem == oldDepartmentMapping.paymentSystem &&
                        newDepartmentMapping.qr == oldDepartmentMapping.qr &&
                        newDepartmentMapping.info == oldDepartmentMapping.info) || (oldDepartmentMapping == null && newDepartmentMapping == null)) &&
                ((oldMapping != null && newMapping != null && newMapping.key == oldMapping.key) || (oldMapping == null && newMapping == null))
    }

    /**
     * Identity uses address plus description. Since getItemViewType reads description as the step
     * state, a step moving from running to FINISH is matched as a different item rather than an
     * updated one.
     */
    override fun areItemsSame(oldItem: PrinterSettings, newItem: PrinterSettings): Boolean =
        oldItem.address == newItem.address && oldItem.description == newItem.description

    /**
     * Each view type inflates its own layout without attaching it to the parent. It then looks up
     * every child id the layout must contain, including ones it does not keep, and wraps the kept
     * views in a binding. Type 0 and any unknown number fall through to the running-step layout.
     */
    override fun inflateBinding(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int): ViewBinding =
        when (viewType) {
            1 -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_input_payment_device, parent, false)
                // Looked up only to enforce that the layout has it. A missing view throws at
                // inflation time rather than later during binding.
                requireChild<Barrier>(view, R.id.barrier)
                val contentGroup = requireChild<Group>(view, R.id.contentGroup)
                val continueBtn = requireChild<Button>(view, R.id.continueBtn)
                requireChild<TextView>(view, R.id.description)
                requireChild<View>(view, R.id.divider)
                requireChild<TextView>(view, R.id.icon)
                val input = requireChild<AutoCompleteTextView>(view, R.id.input)
                val inputLayout = requireChild<TextInputLayout>(view, R.id.inputLayout)
                val label = requireChild<TextView>(view, R.id.label)
                val loading = requireChild<ProgressBar>(view, R.id.loading)
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                AutocompleteFormBinding(view as ConstraintLayout, contentGroup, continueBtn, input, inputLayout, label, loading)
            }
            2 -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_done, parent, false)
                requireChild<View>(view, R.id.divider)
                requireChild<ImageView>(view, R.id.icon)
                val label = requireChild<TextView>(view, R.id.label)
                ItemLabelBinding(view as ConstraintLayout, label)
            }
            3 -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_error, parent, false)
                requireChild<Barrier>(view, R.id.barrier)
                val cancelBtn = requireChild<Button>(view, R.id.cancelBtn)
                val continueBtn = requireChild<Button>(view, R.id.continueBtn)
                val continueDescription = requireChild<TextView>(view, R.id.continueDescription)
                val description = requireChild<TextView>(view, R.id.description)
                requireChild<View>(view, R.id.divider)
                requireChild<ImageView>(view, R.id.icon)
                val label = requireChild<TextView>(view, R.id.label)
                val receiptNumber = requireChild<TextInputEditText>(view, R.id.receiptNumber)
                val receiptNumberLayout = requireChild<TextInputLayout>(view, R.id.receiptNumberLayout)
                val retryBtn = requireChild<Button>(view, R.id.retryBtn)
                val zNumber = requireChild<TextInputEditText>(view, R.id.zNumber)
                val zNumberLayout = requireChild<TextInputLayout>(view, R.id.zNumberLayout)
                // The view order here must match the constructor's parameter order. Adjacent views
                // of the same type, such as the two buttons, would compile even if swapped.
                LoginFormBinding(
                    view as ConstraintLayout, cancelBtn, continueBtn, continueDescription, description, label,
                    receiptNumber, receiptNumberLayout, retryBtn, zNumber, zNumberLayout
                )
            }
            4 -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_input_e_receipt, parent, false)
                requireChild<Barrier>(view, R.id.barrier)
                val bntClassicReceipt = requireChild<Button>(view, R.id.bntClassicReceipt)
                val btnEReceiptAnonymous = requireChild<Button>(view, R.id.btnEReceiptAnonymous)
                val btnEReceiptEmail = requireChild<Button>(view, R.id.btnEReceiptEmail)
                val contentGroup = requireChild<Group>(view, R.id.contentGroup)
                requireChild<TextView>(view, R.id.description)
                requireChild<View>(view, R.id.divider)
                val email = requireChild<TextInputEditText>(view, R.id.email)
                val emailLayout = requireChild<TextInputLayout>(view, R.id.emailLayout)
                requireChild<TextView>(view, R.id.icon)
                val label = requireChild<TextView>(view, R.id.label)
                val loading = requireChild<ProgressBar>(view, R.id.loading)
                ProgressFormBinding(
                    view as ConstraintLayout, bntClassicReceipt, btnEReceiptAnonymous, btnEReceiptEmail,
                    contentGroup, email, emailLayout, label, loading
                )
            }
            5 -> {
                // Types 5 and 6 check the same set of child ids in different layouts. They differ
                // only in the layout resource and in the binding class they build.
                val view = layoutInflater.inflate(R.layout.item_external_payment_satispay_step_input, parent, false)
                requireChild<Barrier>(view, R.id.barrier)
                requireChild<ConstraintLayout>(view, R.id.content)
                requireChild<TextView>(view, R.id.icon)
                requireChild<ImageView>(view, R.id.imgLogo)
                val imgQr = requireChild<ImageView>(view, R.id.imgQr)
                val label = requireChild<TextView>(view, R.id.label)
                val loading = requireChild<ProgressBar>(view, R.id.loading)
                requireChild<TextView>(view, R.id.txtInfo)
                ProgressItemBinding(view as ConstraintLayout, imgQr, label, loading)
            }
            6 -> {
                val view = layoutInflater.inflate(R.layout.item_external_payment_tspay_step_input, parent, false)
                requireChild<Barrier>(view, R.id.barrier)
                requireChild<ConstraintLayout>(view, R.id.content)
                requireChild<TextView>(view, R.id.icon)
                requireChild<ImageView>(view, R.id.imgLogo)
                val imgQr = requireChild<ImageView>(view, R.id.imgQr)
                val label = requireChild<TextView>(view, R.id.label)
                val loading = requireChild<ProgressBar>(view, R.id.loading)
                requireChild<TextView>(view, R.id.txtInfo)
                LoadingItemBinding(view as ConstraintLayout, imgQr, label, loading)
            }
            7 -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_input_show_ereceipt_url, parent, false)
                requireChild<Barrier>(view, R.id.barrier)
                val contentGroup = requireChild<Group>(view, R.id.contentGroup)
                val continueBtn = requireChild<Button>(view, R.id.continueBtn)
                requireChild<TextView>(view, R.id.description)
                requireChild<View>(view, R.id.divider)
                requireChild<TextView>(view, R.id.icon)
                val imgQr = requireChild<ImageView>(view, R.id.imgQr)
                val label = requireChild<TextView>(view, R.id.label)
                val loading = requireChild<ProgressBar>(view, R.id.loading)
                ImageStatusBinding(view as ConstraintLayout, contentGroup, continueBtn, imgQr, label, loading)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.item_receipt_step_running, parent, false)
                requireChild<View>(view, R.id.divider)
                requireChild<ProgressBar>(view, R.id.icon)
                val label = requireChild<TextView>(view, R.id.label)
                SimpleLabelBinding(view as ConstraintLayout, label)
            }
        }

    // Looks up a required child view, failing with its resource name when the layout lacks it
    private fun <T : View> requireChild(view: View, id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    /**
     * Each case casts the binding built by inflateBinding for the same viewType. If the two tables
     * fall out of step, the cast fails with ClassCastException when the holder is created.
     */
    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<PrinterSettings> = when (viewType) {
        1 -> AutoCompleteViewHolder(binding as AutocompleteFormBinding)
        2 -> TextItemViewHolder(binding as ItemLabelBinding)
        3 -> PaymentViewHolder(binding as LoginFormBinding, onRetry)
        4 -> ActionsViewHolder(binding as ProgressFormBinding)
        // The explicit cast suggests this holder is not declared as a BindingViewHolder of
        // PrinterSettings. If its real type differs, the cast is unchecked at runtime because of
        // erasure, so a mismatch surfaces later, at bind time.
        5 -> SummaryViewHolder(binding as ProgressItemBinding) as BindingViewHolder<PrinterSettings>
        6 -> QrCodeViewHolder(binding as LoadingItemBinding)
        7 -> QrCodeViewHolder2(binding as ImageStatusBinding)
        else -> TextViewHolder(binding as SimpleLabelBinding)
    }

    // View type based on the step state and on the data the step carries
    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives null here, and null falls through every branch to type
        // 0, the running layout.
        val currentItem = items.getOrNull(position)
        // A FAILED or FINISH state wins over every data field. For example, a FINISH item that
        // also has departments still gets type 2, not 1.
        return when (currentItem?.description) {
            StepState.FAILED -> 3
            StepState.FINISH -> 2
            else -> {
                // The checks run in a fixed priority order, and the first non-null field decides.
                // An item with both departments and paymentMapping gets 1, and one with username
                // set gets 7 whatever else it holds. Reordering these lines changes which layout
                // such items get.
                when {
                    currentItem?.username != null -> 7
                    currentItem?.departments != null -> 1
                    currentItem?.paymentMapping != null -> 4
                    // currentItem cannot be null inside this branch, because the condition has
                    // just proven departmentMapping non-null, so the field is read without a safe
                    // call.
                    currentItem?.departmentMapping != null -> {
                        // This is an exact, case-sensitive string match. Any other paymentSystem
                        // value, including null, selects type 6.
                        if(currentItem.departmentMapping.paymentSystem == "SATISPAY"){
                            5
                        }else{
                            6
                        }
                    }
                    else -> 0
                }

            }
        }
    }

}
