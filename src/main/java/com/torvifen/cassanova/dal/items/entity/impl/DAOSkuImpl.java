/*
 * Holds one SKU row with an id, an external id, the owning item id, three descriptions, a code, a
 * local flag, a position and a localized label. Values come from the full constructor or from
 * direct field assignment and are returned unchanged through the DAOSku getters. The
 * synchronization values are passed to DAOSynchronizedEntityImpl.
 */
package com.torvifen.cassanova.dal.items.entity.impl;

import com.torvifen.cassanova.dal.items.entity.DAOSku;
import com.torvifen.cassanova.dal.sync.entity.impl.DAOSynchronizedEntityImpl;
import java.util.Date;

/**
 * Fields are public: the readers fill them column by column, and unselected columns stay null.
 */
public class DAOSkuImpl extends DAOSynchronizedEntityImpl implements DAOSku {

    public String id;
    public String externalId;
    public String idItem;
    /**
     * Three separate descriptions are kept, and no getter substitutes one for another when a field
     * is null.
     */
    public String descriptionLabel;
    public String descriptionReceipt;
    public String descriptionOrderTicket;
    public String code;
    public Boolean local;
    public Integer position;
    /**
     * Only the label has a localized field here; the receipt and order ticket descriptions do not.
     */
    public String localizedDescriptionLabel;

    public DAOSkuImpl() {
    }

    /**
     * Takes ten SKU values in field declaration order, then clock, lastUpdate and live, for
     * thirteen parameters. The first seven are all Strings, so an argument shifted by one position
     * still compiles.
     */
    public DAOSkuImpl(String id, String externalId, String idItem, String descriptionLabel, String descriptionReceipt, String descriptionOrderTicket, String code, Boolean local, Integer position, String localizedDescriptionLabel, Long clock, Date lastUpdate, Boolean live) {
        super(clock, lastUpdate, live);
        this.id = id;
        this.externalId = externalId;
        this.idItem = idItem;
        this.descriptionLabel = descriptionLabel;
        this.descriptionReceipt = descriptionReceipt;
        this.descriptionOrderTicket = descriptionOrderTicket;
        this.code = code;
        this.local = local;
        this.position = position;
        this.localizedDescriptionLabel = localizedDescriptionLabel;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public String getIdItem() {
        return idItem;
    }

    @Override
    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    @Override
    public String getDescriptionReceipt() {
        return descriptionReceipt;
    }

    @Override
    public String getDescriptionOrderTicket() {
        return descriptionOrderTicket;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    /**
     * Returns the boxed position; unboxing a null result throws a NullPointerException.
     */
    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public String getLocalizedDescriptionLabel() {
        return localizedDescriptionLabel;
    }
}
