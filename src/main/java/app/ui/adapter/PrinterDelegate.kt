/*
 * Shows Printer rows in a RecyclerView through BaseDiffAdapter, passing row selection and deletion
 * to the two callbacks given at construction. inflateBinding builds a PrinterItemBinding from
 * item_printer, createViewHolder wraps it in a PrinterViewHolder, and bindChange updates an
 * existing row in place. Rows are matched by id, while id, description and model name together
 * decide whether a row's contents changed. For the model text, bindChange builds a table of known
 * printer models with localized labels. It formats the entry matching the printer, falling back to
 * the model's enum name or an empty string.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import model.PrinterModel
import app.ui.binding.PrinterItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.printer.entity.Printer
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData

/**
 * Both callbacks are only handed on to each PrinterViewHolder in createViewHolder; this class
 * itself never invokes them.
 */
class PrinterDelegate(
    private val onSelected: (Printer) -> Unit,
    private val onDelete: (Printer) -> Unit
) : BaseDiffAdapter<Printer>() {

    /**
     * Models are compared by name, so two null models count as equal, while a null model against a
     * set one counts as a change. For example, the same id and description with the model moving
     * from ESC_POS to CUSTOM_ESC_POS gives false, so the row counts as changed.
     */
    override fun areContentsSame(oldItem: Printer, newItem: Printer): Boolean =
        oldItem.id == newItem.id && oldItem.description == newItem.description && oldItem.model?.name == newItem.model?.name

    /**
     * Identity rests on id alone, so a printer renamed under the same id is still the same row.
     */
    override fun areItemsSame(oldItem: Printer, newItem: Printer): Boolean =
        oldItem.id == newItem.id

    /**
     * Updates only the views whose source field differs between oldItem and newItem. Both branches
     * cast the holder to PrinterViewHolder, which holds because createViewHolder in this class
     * only makes that type.
     */
    override fun bindChange(holder: RecyclerView.ViewHolder, oldItem: Printer, newItem: Printer) {
        // The comparison means a change to the model alone leaves the description text untouched.
        if (oldItem.description != newItem.description) {
            (holder as PrinterViewHolder).binding.description.text = newItem.description
        }
        // A model change rebuilds the whole table, reading each label from a string resource
        // through the holder's context. If that context is null, the let yields null and the model
        // text is set to null. Each entry carries the model, its label, eight flags, two optional
        // strings and an optional number, but only the model field is compared below. Each model
        // appears once in the table, so find never has to choose between two entries for the same
        // model.
        if (oldItem.model?.name != newItem.model?.name) {
           (holder as PrinterViewHolder).binding.modelText.text = holder.itemView.context?.let { context ->
               val models = listOf(
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_ERECEIPT,
                       context.getString(R.string.printer_model_epson_ereceipt),
                       true,
                       false,
                       true,
                       true,
                       false,
                       true,
                       false,
                       true,
                       "epson",
                       "epson",
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.AXON_RT_10,
                       context.getString(R.string.printer_model_axon_rt_10),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       true,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.CUSTOM_RT_10,
                       context.getString(R.string.printer_model_custom_rt_10),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.CUSTOM_RT_10_SERIAL,
                       context.getString(R.string.printer_model_custom_rt_10_serial),
                       false,
                       false,
                       false,
                       false,
                       false,
                       true,
                       false,
                       true,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_RT_10,
                       context.getString(R.string.printer_model_epson_rt_10),
                       true,
                       false,
                       true,
                       true,
                       false,
                       true,
                       false,
                       true,
                       "epson",
                       "epson",
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.RCH_RT_10,
                       context.getString(R.string.printer_model_rch_rt_10),
                       true,
                       true,
                       false,
                       false,
                       false,
                       true,
                       true,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.AXON_SF20_RT,
                       context.getString(R.string.printer_model_axon_sf20_rt),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       true,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.CUSTOM_DLL_RT,
                       context.getString(R.string.printer_model_custom_custom_dll_rt),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.RCH_PRINT_F_RT,
                       context.getString(R.string.printer_model_rch_print_f_rt),
                       true,
                       true,
                       false,
                       false,
                       false,
                       true,
                       true,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_FP81II_RT,
                       context.getString(R.string.printer_model_epson_fp81ii_rt),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       false,
                       true,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_FP90III_RT,
                       context.getString(R.string.printer_model_epson_fp90iii_rt),
                       true,
                       false,
                       false,
                       false,
                       false,
                       true,
                       false,
                       true,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT20,
                       context.getString(R.string.printer_model_epson_tmt20),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMP20,
                       context.getString(R.string.printer_model_epson_tmp20),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT20II,
                       context.getString(R.string.printer_model_epson_tmt20ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT70,
                       context.getString(R.string.printer_model_epson_tmt70),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT70II,
                       context.getString(R.string.printer_model_epson_tmt70ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT81II,
                       context.getString(R.string.printer_model_epson_tmt81ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT82,
                       context.getString(R.string.printer_model_epson_tmt82),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT82II,
                       context.getString(R.string.printer_model_epson_tmt82ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT88V,
                       context.getString(R.string.printer_model_epson_tmt88v),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMT90II,
                       context.getString(R.string.printer_model_epson_tmt90ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMP60,
                       context.getString(R.string.printer_model_epson_tmp60),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMP60II,
                       context.getString(R.string.printer_model_epson_tmp60ii),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMP80,
                       context.getString(R.string.printer_model_epson_tmp80),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.EPSON_TMU220,
                       context.getString(R.string.printer_model_epson_tmu220),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.BIXOLON_SRP,
                       context.getString(R.string.printer_model_bixolon_srp),
                       true,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.POSIN,
                       context.getString(R.string.printer_model_posin),
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.ESC_POS,
                       context.getString(R.string.printer_model_esc_pos),
                       true,
                       false,
                       false,
                       false,
                       true,
                       false,
                       false,
                       false,
                       null,
                       null,
                       42
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.CUSTOM_ESC_POS,
                       context.getString(R.string.printer_model_custom_esc_pos),
                       true,
                       false,
                       false,
                       false,
                       true,
                       false,
                       false,
                       false,
                       null,
                       null,
                       42
                   ),
                   PrinterModelDescriptionData(
                       PrinterModel.MOCK,
                       context.getString(R.string.printer_model_mock),
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       false,
                       null,
                       null,
                       null
                   )
               )
               // The printers_model string resource is formatted with a single argument: the
               // matched entry object when one exists, else the model's enum name, else an empty
               // string. For example, a printer with model EPSON_TMT20 matches its entry, and that
               // entry object itself is the argument. A null model matches nothing, since every
               // entry has a non-null model, so "" is passed.
               context.getString(R.string.printers_model,
                   models.filter {
                       // MOCK is dropped before the search, so a MOCK printer never matches its
                       // own entry and falls through to its name, giving "MOCK" as the argument.
                       it.model != PrinterModel.MOCK
                   }.find {
                       // find returns the first entry whose model equals the printer's model. A
                       // model with no entry in the filtered table yields null and takes the name
                       // fallback.
                       it.model == newItem.model
                   } ?: newItem.model?.name ?: "")
            }
        }
    }

    /**
     * Inflates item_printer and checks its children in the order delete, description, edit, model.
     * It either returns the finished binding or throws for the first child that is missing.
     */
    override fun inflateBinding(parent: ViewGroup, inflater: LayoutInflater, viewType: Int): ViewBinding {
        // Passing false for attachToRoot returns the inflated view itself, sized by parent's
        // layout params, and leaves attaching it to the RecyclerView.
        val view = inflater.inflate(R.layout.item_printer, parent, false)
        // This throws ClassCastException unless the layout's root is a ConstraintLayout. That root
        // is passed to the binding as both of its first two arguments.
        val layout = view as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.delete
        // missingId always holds the id of the view about to be looked up, so a failed lookup
        // leaves the exception below naming that view. For example, with delete and description
        // present but edit absent, the message names edit.
        val delete = ViewBindings.findChildViewById<ImageView>(view, R.id.delete)
        // A null from findChildViewById means the id is absent from this view tree. The nesting
        // means each later view is looked up only after every earlier one was found.
        if (delete != null) {
            // The description and edit ids come from a different R class than delete, model and
            // the layout itself.
            missingId = com.fenvevo.identity.R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, com.fenvevo.identity.R.id.description)
            if (description != null) {
                missingId = com.fenvevo.identity.R.id.edit
                // edit must exist for the binding to be built, but it is only checked and not
                // kept. The binding receives delete, description and model.
                if (ViewBindings.findChildViewById<ImageView>(view, com.fenvevo.identity.R.id.edit) != null) {
                    missingId = R.id.model
                    val model = ViewBindings.findChildViewById<TextView>(view, R.id.model)
                    if (model != null) {
                        // This is reached only when all four children were found; every other path
                        // ends at the throw below.
                        return PrinterItemBinding(layout, layout, delete, description, model)
                    }
                }
            }
        }
        // getResourceName turns missingId into its full package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        // A missing child therefore surfaces as this exception from inflateBinding, never as a
        // null return.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The cast relies on inflateBinding in this class, whose only return builds a
     * PrinterItemBinding. A binding of any other type would throw ClassCastException here.
     */
    override fun createViewHolder(binding: ViewBinding, viewType: Int): BindingViewHolder<Printer> {
        // Every holder gets the same two callbacks held by this delegate, so all rows report
        // selection and deletion to the same place.
        return PrinterViewHolder(
            binding as PrinterItemBinding,
            onSelected,
            onDelete
        )
    }
}
