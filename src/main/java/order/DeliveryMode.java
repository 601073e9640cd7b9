package order;

/**
 * How an order reaches its customer (document_order.deliveryMode holds the constant name).
 */
public enum DeliveryMode {
    DELIVERY
}
