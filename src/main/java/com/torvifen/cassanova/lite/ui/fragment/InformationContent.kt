package com.torvifen.cassanova.lite.ui.fragment

/** The texts of the information screen; a value the device does not know is empty. */
data class InformationContent(
    val version: String,
    val deviceName: String,
    val salesPointName: String,
    val accountName: String,
)
