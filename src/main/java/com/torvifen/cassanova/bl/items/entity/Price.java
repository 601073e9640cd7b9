/*
 * Declares a price as a parcelable, synchronized entity. It is tied by id to an item, a SKU, an
 * option value binding, a sales mode and a course choice, and it carries an absolute price and a
 * percentage price. Setters return Price, except setId.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Price as the backend syncs it; its fields mirror the stored row (DAOPriceImpl).
 */
public interface Price extends Parcelable, SynchronizedEntity {

    /**
     * Several owner ids are present, and nothing here says which of them must be set or enforces a
     * single one.
     */
    String getIdItem();

    Price setIdItem(String idItem);

    String getIdSku();

    Price setIdSku(String idSku);

    String getIdOptionValueBinding();

    Price setIdOptionValueBinding(String idOptionValueBinding);

    String getIdSalesMode();

    Price setIdSalesMode(String idSalesMode);

    /**
     * The SalesMode object is kept apart from getIdSalesMode, and neither is derived from the
     * other in this interface.
     */
    SalesMode getSalesMode();

    Price setSalesMode(SalesMode salesMode);

    String getIdCourseChoice();

    Price setIdCourseChoice(String idCourseChoice);

    BigDecimal getPrice();

    Price setPrice(BigDecimal price);

    /**
     * Stored beside the absolute price as its own nullable BigDecimal field.
     */
    BigDecimal getPercentagePrice();

    Price setPercentagePrice(BigDecimal percentagePrice);

    Boolean getLocal();

    Price setLocal(Boolean local);

    @Override
    String getId();

    @Override
    BaseEntity setId(String id);

}
