package app.printing2

/**
 * How one receipt is delivered, with the e-mail address when it goes by e-mail.
 */
class PrintOptions(@JvmField val deliveryType: DeliveryType, @JvmField val email: String?)
