/*
 * Holds a printer's identity, connection settings, configuration mode, and department and payment
 * mappings. Each setting is paired with a Boolean Required flag. The primary constructor takes
 * every field. The secondary one fills the omitted fields with defaults, and the two check methods
 * report whether every mapping entry has a value.
 */
package app.payment2

import model.PrinterModel
import app.util5.DeviceLicenseUtils

data class PrinterData(
    val printerId: String,
    val description: String?,
    val model: PrinterModel?,

    val ipAddressRequired: Boolean,
    val ipAddress: String?,

    val portRequired: Boolean,
    val port: String?,

    val usernameRequired: Boolean,
    val username: String?,

    val passwordRequired: Boolean,
    val password: String?,

    val lineWidthRequired: Boolean,
    val lineWidth: Int?,

    val configurationTypeRequired: Boolean,
    val configurationType: PrinterConfigMode,

    val departmentMappingRequired: Boolean,
    val departmentMapping: List<DepartmentMap>,

    val paymentMappingRequired: Boolean,
    val paymentMapping: List<PaymentMap>
) {
    /**
     * This constructor has no port, lineWidth or mapping-required parameters, so port and
     * lineWidth are always null here and those flags are always false. A call without printerId
     * calls DeviceLicenseUtils.newUuid() again each time.
     */
    constructor(
        printerId: String = DeviceLicenseUtils.newUuid(),
        description: String? = null,
        model: PrinterModel? = null,

        ipAddressRequired: Boolean = false,
        ipAddress: String? = null,

        usernameRequired: Boolean = false,
        username: String? = null,

        passwordRequired: Boolean = false,
        password: String? = null,

        configurationTypeRequired: Boolean = false,
        configurationType: PrinterConfigMode = PrinterConfigMode.MANUAL,
        departmentMapping: List<DepartmentMap> = emptyList(),
        paymentMapping: List<PaymentMap> = emptyList(),
    ) : this(
        printerId = printerId,
        description = description,
        model = model,

        ipAddressRequired = ipAddressRequired,
        ipAddress = ipAddress,

        portRequired = false,
        port = null,

        usernameRequired = usernameRequired,
        username = username,

        passwordRequired = passwordRequired,
        password = password,

        lineWidthRequired = false,
        lineWidth = null,

        configurationTypeRequired = configurationTypeRequired,
        configurationType = configurationType,

        departmentMappingRequired = false,
        departmentMapping = departmentMapping,

        paymentMappingRequired = false,
        paymentMapping = paymentMapping,
    )

    /**
     * Returns true on an empty list, because all() holds vacuously, so a printer with no
     * department mappings counts as fully set.
     */
    fun allDepartmentValuesSet(): Boolean {
        return departmentMapping.all { it.value != null }
    }

    /**
     * The same rule applies to payment mappings: an empty list gives true.
     */
    fun allPaymentValuesSet(): Boolean {
        return paymentMapping.all { it.value != null }
    }
}
