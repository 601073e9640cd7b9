package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A tag of an order (a guest or group at the table); its fields mirror the stored row (DAOOrderTagImpl). Its position gives the letter printed beside the tagged items.
 */
public interface OrderTag extends Parcelable, SynchronizedEntity {

    String getDescription();

    OrderTag setDescription(String description);

    Integer getPosition();

    OrderTag setPosition(Integer position);

    String getIdOrder();

    OrderTag setIdOrder(String idOrder);

    Integer getSeatsNumber();

    OrderTag setSeatsNumber(Integer seatsNumber);

    @Override
    OrderTag setId(String id);

    @Override
    OrderTag setClock(Long clock);

    @Override
    OrderTag setLastUpdate(Date lastUpdate);

    @Override
    OrderTag setLive(Boolean live);

    @Override
    OrderTag setIdSalesPoint(Long idSalesPoint);
}
