package order;

/**
 * Status of an order document (document_order.status). The first commit names no constant.
 */
public enum OrderStatus2 {

}
