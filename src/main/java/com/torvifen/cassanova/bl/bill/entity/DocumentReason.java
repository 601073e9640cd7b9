package com.torvifen.cassanova.bl.bill.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A reason that a purchase document (a transport document, an outgoing movement) gives for the
 * goods moved; its fields mirror the stored row (DAODocumentReason).
 */
public interface DocumentReason extends Parcelable, SynchronizedEntity {

    String getDescription();

    DocumentReason setDescription(String description);

    Boolean getLocal();

    DocumentReason setLocal(Boolean local);

    @Override
    DocumentReason setId(String id);

    @Override
    DocumentReason setClock(Long clock);

    @Override
    DocumentReason setLastUpdate(Date lastUpdate);

    @Override
    DocumentReason setLive(Boolean live);

    @Override
    DocumentReason setIdSalesPoint(Long idSalesPoint);
}
