package com.torvifen.cassanova.bl.bill.entity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A link between two documents (an order bill and the bill that closes it), as DAODocumentConnection stores it.
 */
public interface DocumentConnection {

    String getIdBill();

    DocumentConnection setIdBill(String idBill);

    String getIdPurchaseDocument();

    DocumentConnection setIdPurchaseDocument(String idPurchaseDocument);

    String getIdBillSource();

    DocumentConnection setIdBillSource(String idBillSource);

    String getIdPurchaseDocumentSource();

    DocumentConnection setIdPurchaseDocumentSource(String idPurchaseDocumentSource);

    String getId();

    DocumentConnection setId(String id);
}
