package com.fenvevo.base.common.config.model

/**
 * The device as it is registered for multi-factor sign-in.
 */
data class DeviceInformation(
    val deviceId: String,
    val deviceName: String,
    val userDefinedDeviceName: String,
)
