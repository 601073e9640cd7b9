package app.printing2

/**
 * How a receipt reaches the customer: not at all, on paper, by e-mail, or as one of the two
 * anonymous kinds.
 */
enum class DeliveryType {
    NONE,
    PAPER,
    EMAIL,
    ANONYMOUS_TYPE_1,
    ANONYMOUS_TYPE_2
}
