package com.torvifen.cassanova.lite.common

import com.torvifen.cassanova.bl.printer.entity.impl.PrinterModelDescriptionImpl
import model.PrinterModel

class PrinterModelDescriptionData(
    model: PrinterModel,
    description: String?,
    isConfigurable: Boolean,
    overrideTitleBold: Boolean,
    overrideTitleFont: Boolean,
    overrideTitleSize: Boolean,
    overrideDefCat: Boolean,
    overrideDefProd: Boolean,
    isCodeV100: Boolean,
    isDynamicQrCode: Boolean,
    name: String?,
    code: String?,
    order: Int?
) : PrinterModelDescriptionImpl() {
    /**
     * Copies every constructor argument into the inherited properties, so the instance is fully
     * set up once constructed.
     */
    init {
        this.model = model
        this.description = description
        this.isConfigurable = isConfigurable
        this.overrideTitleBold = overrideTitleBold
        this.overrideTitleFont = overrideTitleFont
        this.overrideTitleSize = overrideTitleSize
        this.overrideDefCat = overrideDefCat
        this.overrideDefProd = overrideDefProd
        this.isCodeV100 = isCodeV100
        this.isDynamicQrCode = isDynamicQrCode
        this.name = name
        this.code = code
        this.order = order
    }

    /**
     * The text form is the description alone, not the other fields.
     */
    override fun toString(): String {
        return description
    }
}
