package order;

/**
 * Order state as the outside channel reports it (document_order.externalWorkFlowStatus).
 */
public enum ExternalWorkflowStatus {
    READY,
    SHIPPED,
    COMPLETED
}
