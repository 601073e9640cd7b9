/*
 * Describes a department as a parcelable, synchronized entity. It holds a tax, three description
 * variants, a color, a starred flag, an amount limit, a position, a sales type and localized
 * texts. Most setters return Department for chaining; setId returns BaseEntity.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import sales.SalesType;

/**
 * Department as the backend syncs it; its fields mirror the stored row (DAODepartmentImpl).
 */
public interface Department extends Parcelable, SynchronizedEntity {

    /**
     * Holds the tax id next to the Tax object from getTax. The interface keeps no link between
     * them, so a caller that sets one should keep the other matching.
     */
    String getIdTax();

    Department setIdTax(String idTax);

    Tax getTax();

    Department setTax(Tax tax);

    /**
     * Three separate texts are kept: description, label and receipt description. Only the first
     * two have localized counterparts here.
     */
    String getDescription();

    Department setDescription(String description);

    String getDescriptionLabel();

    Department setDescriptionLabel(String descriptionLabel);

    String getDescriptionReceipt();

    Department setDescriptionReceipt(String descriptionReceipt);

    String getColor();

    Department setColor(String color);

    Boolean getStarred();

    Department setStarred(Boolean starred);

    Boolean getLocal();

    Department setLocal(Boolean local);

    String getExternalId();

    Department setExternalId(String externalId);

    /**
     * BigDecimal, so the limit keeps exact decimal scale; null means no value has been set.
     */
    BigDecimal getAmountLimit();

    Department setAmountLimit(BigDecimal amountLimit);

    Integer getPosition();

    Department setPosition(Integer position);

    SalesType getSalesType();

    Department setSalesType(SalesType salesType);

    /**
     * Single resolved strings, while getLocalizedDescriptions and getLocalizedDescriptionLabels
     * hold the full lists. The two forms are independent fields.
     */
    String getLocalizedDescription();

    Department setLocalizedDescription(String localizedDescription);

    String getLocalizedDescriptionLabel();

    Department setLocalizedDescriptionLabel(String localizedDescriptionLabel);

    @Override
    String getId();

    /**
     * Returns BaseEntity, not Department, which ends a typed setter chain.
     */
    @Override
    BaseEntity setId(String id);

    Boolean getSalable();

    Department setSalable(Boolean salable);

    List<LocalizedString> getLocalizedDescriptions();

    Department setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);

    List<LocalizedString> getLocalizedDescriptionLabels();

    Department setLocalizedDescriptionLabels(List<LocalizedString> localizedDescriptionLabels);
}
