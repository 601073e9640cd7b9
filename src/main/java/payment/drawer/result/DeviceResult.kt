package payment.drawer.result

/** What one exchange with the automatic drawer gave: value is true when the drawer agreed. */
open class DeviceResult(val value: Boolean)
