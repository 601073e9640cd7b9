package delivery

import app.printing2.DeliveryType

/**
 * An anonymous digital receipt: no paper, the customer fetches it with a code.
 */
fun isAnonymous(deliveryType: DeliveryType?): Boolean =
    deliveryType == DeliveryType.ANONYMOUS_TYPE_1 || deliveryType == DeliveryType.ANONYMOUS_TYPE_2

/**
 * A digital receipt: anonymous, or sent by e-mail.
 */
fun isAnonymousOrEmail(deliveryType: DeliveryType?): Boolean =
    isAnonymous(deliveryType) || deliveryType == DeliveryType.EMAIL
