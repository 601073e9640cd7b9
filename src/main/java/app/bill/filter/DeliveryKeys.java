/*
 * Declares string key constants for filtering deliveries: id, number, prepay, a dateFrom/dateTo
 * pair, channel and mode, and external workflow status keys with not-prefixed variants, plus
 * movedToTable.
 */
package app.bill.filter;

public interface DeliveryKeys {
   String ID = "id";
   String NUMBER = "number";
   String PREPAY = "prepay";
   String DATEFROM = "dateFrom";
   String DATETO = "dateTo";
   String DELIVERYCHANNEL = "deliveryChannel";
   String DELIVERYMODE = "deliveryMode";
   String NOTEXTERNALCHANNEL = "notExternalChannel";
   String EXTERNALWORKFLOWSTATUS = "externalWorkflowStatus";
   String NOTEXTERNALWORKFLOWSTATUS = "notExternalWorkflowStatus";
   String MOVEDTOTABLE = "movedToTable";
}
