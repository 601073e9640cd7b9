package app.listing.criteria;

import app.bill.filter.DeliveryKeys;
import java.util.Date;
import order.DeliveryMode;
import order.ExternalChannel;
import order.ExternalWorkflowStatus;

/**
 * Filter of the document order DAOs: each array restricts one column to its values (an empty
 * array matches no row, an excluded list keeps rows outside it); a null field adds no condition.
 */
public final class DocumentOrderFilter implements DeliveryKeys {

    public String[] ids;
    public Long[] numbers;
    public Boolean prepay;
    public Date dueDateFrom;
    public Date dueDateTo;
    public String[] deliveryChannels;
    public DeliveryMode[] deliveryModes;
    public ExternalWorkflowStatus[] externalWorkflowStatuses;
    public ExternalWorkflowStatus[] excludedExternalWorkflowStatuses;
    public ExternalChannel[] excludedExternalChannels;
    public Boolean movedToTable;
    /** Copied by DocumentOrderService from the search filter; DocumentOrderQuery has no condition on them. */
    public String[] idBill;
    public String[] idDocumentNumbering;
    public String[] idTable;
    public String[] application;
    public String[] applicationThread;
    public String[] internalWorkflowStatus;
    public String[] externalWorkflowStatus;
    public String[] billStatus;
    public String[] billType;

    public boolean isEmpty() {
        return ids == null && numbers == null && prepay == null && dueDateFrom == null && dueDateTo == null
                && deliveryChannels == null && deliveryModes == null && externalWorkflowStatuses == null
                && excludedExternalWorkflowStatuses == null && excludedExternalChannels == null && movedToTable == null;
    }
}
