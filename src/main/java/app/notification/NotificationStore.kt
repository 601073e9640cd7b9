package app.notification

/**
 * What MessagingSdkFactory hands to ProactiveNotifier, built with no argument. The notifier keeps the posted
 * notification ids itself and reads nothing from it.
 */
class NotificationStore
