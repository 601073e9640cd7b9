/*
 * Immutable description of one device: identifier, maker, model, device type and whether a printer
 * is present.
 */
package com.torvifen.cassanova.lite.model

import com.torvifen.cassanova.bl.service.entity.enumeration.DeviceType

data class DeviceDetails(
    val deviceId: String,
    val manufacturer: String,
    val model: String,
    val deviceType: DeviceType,
    val hasPrinter: Boolean,
)
