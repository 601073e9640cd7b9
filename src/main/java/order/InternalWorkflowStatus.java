package order;

/**
 * Order state inside the shop (document_order.internalWorkFlowStatus). The first commit names no constant.
 */
public enum InternalWorkflowStatus {

}
