package app.payment2

/**
 * Set on the steps list when the receipt step asks whether to send an electronic receipt: the
 * customer's e-mail address to offer.
 */
class CachedResponseHolder(val key: String?)
