package app.settings2

/**
 * The wallet providers whose custom payments the payment screen offers; the name is the custom
 * payment's payment system.
 */
enum class WalletType {
    SATISPAY,
    TSPAY
}
