package order;

/**
 * Channel an order came from (document_order.externalChannel). The first commit names no constant.
 */
public enum ExternalChannel {

}
