/*
 * Describes a printer model by storing its flags and texts in the inherited
 * PrinterModelDescriptionImpl fields, then exposing those same fields under form-oriented names
 * for the printer screen. The companion invoke accepts a third set of argument names and forwards
 * them by position, so each value reaches a form property through the field in the same slot.
 */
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
     * Each parameter is copied into the inherited property of the same name; nothing is checked,
     * and nulls are stored as given.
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
     * The fields of the printer form that the model asks for, and their defaults, as the printer
     * screen reads them: the same values, by position, as the constructor's flags and texts.
     */
    val ipAddressRequired: Boolean get() = isConfigurable
    /**
     * Each getter reads the field in the same slot; e.g. portRequired is the second flag, stored
     * as overrideTitleBold.
     */
    val portRequired: Boolean get() = overrideTitleBold
    val usernameRequired: Boolean get() = overrideTitleFont
    val passwordRequired: Boolean get() = overrideTitleSize
    val lineWidthRequired: Boolean get() = overrideDefCat
    val configurationTypeRequired: Boolean get() = overrideDefProd
    val departmentMappingRequired: Boolean get() = isCodeV100
    val paymentMappingRequired: Boolean get() = isDynamicQrCode
    /**
     * The texts and number map the same way: name to defaultUsername, code to defaultPassword,
     * order to defaultLineWidth.
     */
    val defaultUsername: String? get() = name
    val defaultPassword: String? get() = code
    val defaultLineWidth: Int? get() = order

    /**
     * invoke forwards by position: name becomes description, requiresVendorSdk becomes
     * isConfigurable and so ipAddressRequired, userPrefix becomes name and so defaultUsername,
     * characterPerLine becomes order and so defaultLineWidth.
     */
    companion object {
        /**
         * The same model description under the names that PrinterModelCatalog gives its
         * arguments (name is the description).
         */
        operator fun invoke(
            model: PrinterModel, name: String?, requiresVendorSdk: Boolean, requiresManualSetup: Boolean,
            partialLicenseNeeded: Boolean, fullLicenseNeeded: Boolean, hasCustomSettings: Boolean,
            customVendorSdkOnly: Boolean, usbPermissionNeeded: Boolean, requiresUsbPermissionOnReceivedIntent: Boolean,
            userPrefix: String?, passwordPrefix: String?, characterPerLine: Int?,
        ) = PrinterModelDescriptionData(model, name, requiresVendorSdk, requiresManualSetup, partialLicenseNeeded,
            fullLicenseNeeded, hasCustomSettings, customVendorSdkOnly, usbPermissionNeeded,
            requiresUsbPermissionOnReceivedIntent, userPrefix, passwordPrefix, characterPerLine)
    }

    override fun toString(): String {
        // A model with a null description is shown as an empty string.
        return description ?: ""
    }
}
