/*
 * Holds one link between documents as four ids plus its own id, with no behaviour beyond storing
 * them. It can be built empty and filled through setters, each of which returns this object typed
 * as DocumentConnection for chaining, or built with the three-argument constructor for a
 * bill-to-bill link.
 */
package com.torvifen.cassanova.bl.bill.entity.impl;

import java.math.BigDecimal;
import java.util.Date;
import com.torvifen.cassanova.bl.bill.entity.DocumentConnection;

/**
 * A link between two documents (an order bill and the bill that closes it), as DAODocumentConnection stores it.
 */
public class DocumentConnectionImpl implements DocumentConnection {

    private String mId;

    private String mIdBill;

    private String mIdPurchaseDocument;

    private String mIdBillSource;

    private String mIdPurchaseDocumentSource;

    public DocumentConnectionImpl() {
    }

    /**
     * Sets only the link id, the bill id and the source bill id; both purchase-document ids stay
     * null until their setters run.
     */
    public DocumentConnectionImpl(String id, String idBill, String idBillSource) {
        mId = id;
        mIdBill = idBill;
        mIdBillSource = idBillSource;
    }

    public String getId() {
        return mId;
    }

    /**
     * The return type is the interface, so further chained calls see only what DocumentConnection
     * declares.
     */
    public DocumentConnection setId(String id) {
        mId = id;
        return this;
    }

    public String getIdBill() {
        return mIdBill;
    }

    public DocumentConnection setIdBill(String idBill) {
        mIdBill = idBill;
        return this;
    }

    public String getIdPurchaseDocument() {
        return mIdPurchaseDocument;
    }

    public DocumentConnection setIdPurchaseDocument(String idPurchaseDocument) {
        mIdPurchaseDocument = idPurchaseDocument;
        return this;
    }

    public String getIdBillSource() {
        return mIdBillSource;
    }

    public DocumentConnection setIdBillSource(String idBillSource) {
        mIdBillSource = idBillSource;
        return this;
    }

    public String getIdPurchaseDocumentSource() {
        return mIdPurchaseDocumentSource;
    }

    public DocumentConnection setIdPurchaseDocumentSource(String idPurchaseDocumentSource) {
        mIdPurchaseDocumentSource = idPurchaseDocumentSource;
        return this;
    }
}
