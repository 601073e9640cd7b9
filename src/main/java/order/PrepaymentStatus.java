package order;

/**
 * Prepayment state of an order (document_order.prepaymentStatus). The first commit names no constant.
 */
public enum PrepaymentStatus {

}
