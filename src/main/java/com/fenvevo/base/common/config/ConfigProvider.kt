package com.fenvevo.base.common.config

interface ConfigProvider {
    val applicationId: String

    val isInternalBuild: Boolean

    /**
     * `true` when running from an SDK instead of the standard app.
     */
    val isSdk: Boolean

    /**
     * `true` for build variants in which it is allowed to change API environments.
     */
    val areEnvironmentChangesAllowed: Boolean

    /**
     * The default environment set for the app.
     */
    val defaultEnvironment: String

    /**
     * Whether the app is currently in the background.
     */
    var isAppInBackground: Boolean

    /**
     * Checks run in order, ignoring case, and the first match wins, so an id containing both
     * "beta" and "dev0" is Beta. The value is recomputed on every access.
     */
    val buildFlavor get() =
        when {
            applicationIdContains("beta") -> BuildFlavor.Beta
            applicationIdContains("register") -> BuildFlavor.Register
            applicationIdContains("dhl") -> BuildFlavor.DHL
            applicationIdContains("dev0") -> BuildFlavor.Dev0
            applicationIdContains("kiwi") -> BuildFlavor.Kiwi
            applicationIdContains("dodo") -> BuildFlavor.Dodo
            else -> BuildFlavor.Unknown
        }

    private fun applicationIdContains(substring: String) = applicationId.contains(
        other = substring,
        ignoreCase = true,
    )

    /**
     * Each flag derives from buildFlavor, so at most one of these flavor flags is true at a time.
     */
    val isBetaApp: Boolean get() = buildFlavor == BuildFlavor.Beta

    val isRegisterApp: Boolean get() = buildFlavor == BuildFlavor.Register

    val isDhlApp: Boolean get() = buildFlavor == BuildFlavor.DHL

    val isDev0: Boolean get() = buildFlavor == BuildFlavor.Dev0

    val isKiwi: Boolean get() = buildFlavor == BuildFlavor.Kiwi

    val isDodo: Boolean get() = buildFlavor == BuildFlavor.Dodo

    /**
     * `true` for the Dev0, Dodo and Kiwi build flavors.
     */
    val isDebugBuild: Boolean get() = isDev0 || isDodo || isKiwi
}
