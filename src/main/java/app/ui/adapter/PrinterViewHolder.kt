/*
 * Binds one saved printer into a list row: its description, select and delete buttons that report
 * the bound printer to the owner, and a model line. The model line comes from a table of known
 * printer models with localized labels, which is rebuilt on each bind and searched for the
 * printer's model. A model without an entry falls back to its name, and a printer with no model
 * falls back to an empty string. The result is then formatted into the printers_model string.
 */
package app.ui.adapter

import app.ui.binding.PrinterItemBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.printer.entity.Printer
import model.PrinterModel
import com.torvifen.cassanova.lite.common.PrinterModelDescriptionData

class PrinterViewHolder(val binding:  PrinterItemBinding,
                        @JvmField val onPrinterSelected: (Printer) -> Unit,
                        @JvmField val onPrinterDelete: (Printer) -> Unit
    ) : BindingViewHolder<Printer>(binding) {
    /**
     * Called each time the holder is bound, which for a recycled holder means overwriting
     * everything the previous printer set; position is not used.
     */
    override fun accept(position: Int, item: Printer) {
        val printer = item

        // The description is copied as it is, with no fallback when it is empty.
        binding.description.text = printer.description
        // Listeners are replaced on every bind and capture this printer, so a recycled row never
        // reports the printer it showed before.
        binding.deleteButton.setOnClickListener { onPrinterDelete(printer) }
        binding.selectButton.setOnClickListener { onPrinterSelected(printer) }

        // If the row view has no context, the text is set to null. Otherwise the list below holds
        // one entry per printer model, with its localized label and a fixed set of flags and
        // values. It is rebuilt on every bind, and the final filter removes the MOCK entry, so
        // MOCK can never be found in it.
        binding.modelText.text = itemView.context?.let { context ->
            val models = listOf(
                    PrinterModelDescriptionData(
                            PrinterModel.EPSON_ERECEIPT,
                            itemView.context.getString(R.string.printer_model_epson_ereceipt),
                            true, false, true, true, false, true, false, true, "epson", "epson", null),
                    PrinterModelDescriptionData(PrinterModel.AXON_RT_10,
                            itemView.context.getString(R.string.printer_model_axon_rt_10),
                            true, false, false, false, false, true, true, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.CUSTOM_RT_10,
                            itemView.context.getString(R.string.printer_model_custom_rt_10),
                            true, false, false, false, false, true, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.CUSTOM_RT_10_SERIAL,
                            itemView.context.getString(R.string.printer_model_custom_rt_10_serial),
                            false, false, false, false, false, true, false, true, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_RT_10,
                            itemView.context.getString(R.string.printer_model_epson_rt_10),
                            true, false, true, true, false, true, false, true, "epson", "epson", null),
                    PrinterModelDescriptionData(PrinterModel.RCH_RT_10,
                            itemView.context.getString(R.string.printer_model_rch_rt_10),
                            true, true, false, false, false, true, true, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.AXON_SF20_RT,
                            itemView.context.getString(R.string.printer_model_axon_sf20_rt),
                            true, false, false, false, false, true, true, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.CUSTOM_DLL_RT,
                            itemView.context.getString(R.string.printer_model_custom_custom_dll_rt),
                            true, false, false, false, false, true, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.RCH_PRINT_F_RT,
                            itemView.context.getString(R.string.printer_model_rch_print_f_rt),
                            true, true, false, false, false, true, true, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_FP81II_RT,
                            itemView.context.getString(R.string.printer_model_epson_fp81ii_rt),
                            true, false, false, false, false, true, false, true, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_FP90III_RT,
                            itemView.context.getString(R.string.printer_model_epson_fp90iii_rt),
                            true, false, false, false, false, true, false, true, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT20,
                            itemView.context.getString(R.string.printer_model_epson_tmt20),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMP20,
                            itemView.context.getString(R.string.printer_model_epson_tmp20),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT20II,
                            itemView.context.getString(R.string.printer_model_epson_tmt20ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT70,
                            itemView.context.getString(R.string.printer_model_epson_tmt70),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT70II,
                            itemView.context.getString(R.string.printer_model_epson_tmt70ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT81II,
                            itemView.context.getString(R.string.printer_model_epson_tmt81ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT82,
                            itemView.context.getString(R.string.printer_model_epson_tmt82),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT82II,
                            itemView.context.getString(R.string.printer_model_epson_tmt82ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT88V,
                            itemView.context.getString(R.string.printer_model_epson_tmt88v),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMT90II,
                            itemView.context.getString(R.string.printer_model_epson_tmt90ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMP60,
                            itemView.context.getString(R.string.printer_model_epson_tmp60),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMP60II,
                            itemView.context.getString(R.string.printer_model_epson_tmp60ii),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMP80,
                            itemView.context.getString(R.string.printer_model_epson_tmp80),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.EPSON_TMU220,
                            itemView.context.getString(R.string.printer_model_epson_tmu220),
                            true, false, false, false, false, false, false, false, null, null, null),
                    PrinterModelDescriptionData(PrinterModel.BIXOLON_SRP,
                            itemView.context.getString(R.string.printer_model_bixolon_srp),
                            true, false, false, false, false, false, false, false, null, null, null),

                    PrinterModelDescriptionData(PrinterModel.POSIN,
                            itemView.context.getString(R.string.printer_model_posin),
                            false, false, false, false, false, false, false, false, null, null, null),

                    PrinterModelDescriptionData(PrinterModel.ESC_POS,
                            itemView.context.getString(R.string.printer_model_esc_pos),
                            true, false, false, false, true, false, false, false, null, null, 42
                    ),
                    PrinterModelDescriptionData(PrinterModel.CUSTOM_ESC_POS,
                            itemView.context.getString(R.string.printer_model_custom_esc_pos),
                            true, false, false, false, true, false, false, false, null, null, 42
                            ),

                    PrinterModelDescriptionData(PrinterModel.MOCK,
                            itemView.context.getString(R.string.printer_model_mock),
                            false, false, false, false, false, false, false, false, null, null, null)
            ).filter { it.model != PrinterModel.MOCK }

            // A null model gives an empty string, a model with an entry in the list gives that
            // entry, and a model without one gives its name. For example, a printer whose model is
            // MOCK finds nothing, because its entry was filtered out, and falls back to MOCK.
            val format = printer.model?.run {
                models.find { it.model == this }
            } ?: printer.model?.name ?: ""

            // The value resolved above is the single format argument of printers_model, and the
            // formatted string becomes the row's model text.
            context.getString(R.string.printers_model, format)
        }
    }
}
