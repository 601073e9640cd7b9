package com.fenvevo.base.common.config

/**
 * The app variant, told apart by the application id (see ConfigProvider.buildFlavor).
 */
enum class BuildFlavor {
    Beta,
    Register,
    DHL,
    Dev0,
    Kiwi,
    Dodo,
    Unknown,
}
