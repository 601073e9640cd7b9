/*
 * Describes a category as a parcelable, synchronized entity. It holds a description, per-channel
 * enable flags, two orderings, an image URL, localized texts, and the option and option value
 * bindings attached to the category. Most setters return Category for chaining; setId returns
 * BaseEntity instead.
 */
package com.torvifen.cassanova.bl.items.entity;

import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import java.util.List;
import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * Category as the backend syncs it; its fields mirror the stored row (DAOCategoryImpl).
 */
public interface Category extends Parcelable, SynchronizedEntity {

    String getDescription();

    Category setDescription(String description);

    /**
     * Boolean wrappers are used throughout, so each flag can be null as well as true or false.
     * Unboxing a null into a boolean throws NullPointerException, so callers must check before
     * testing it in a condition.
     */
    Boolean getLocal();

    Category setLocal(Boolean local);

    String getExternalId();

    Category setExternalId(String externalId);

    /**
     * This is one of two separate orderings; getMobileCommercePosition holds the other. Either can
     * be null because both are Integer.
     */
    Integer getPosition();

    Category setPosition(Integer position);

    Boolean getRistoEnabled();

    Category setRistoEnabled(Boolean ristoEnabled);

    Boolean getInItemList();

    Category setInItemList(Boolean inItemList);

    Boolean getEnableForSale();

    Category setEnableForSale(Boolean enableForSale);

    Boolean getVisibleInItemList();

    Category setVisibleInItemList(Boolean visibleInItemList);

    Boolean getEnableForECommerce();

    Category setEnableForECommerce(Boolean enableForECommerce);

    Boolean getEnableForMobileCommerce();

    Category setEnableForMobileCommerce(Boolean enableForMobileCommerce);

    Boolean getEnableForSelfOrderMenu();

    Category setEnableForSelfOrderMenu(Boolean enableForSelfOrderMenu);

    Boolean getEnableForKiosk();

    Category setEnableForKiosk(Boolean enableForKiosk);

    String getImageUrl();

    Category setImageUrl(String imageUrl);

    Integer getMobileCommercePosition();

    Category setMobileCommercePosition(Integer mobileCommercePosition);

    /**
     * Holds a single resolved text, while getLocalizedDescriptions holds the full list of
     * LocalizedString entries. Setting one does not update the other.
     */
    String getLocalizedDescription();

    Category setLocalizedDescription(String localizedDescription);

    Boolean getSalesHidden();

    Category setSalesHidden(Boolean salesHidden);

    @Override
    String getId();

    /**
     * Returns BaseEntity rather than Category, so a chain that calls setId must cast or end there
     * before calling any Category setter.
     */
    @Override
    BaseEntity setId(String id);

    /**
     * Lists the option bindings and option value bindings held on the category itself, apart from
     * those an Item carries.
     */
    List<OptionBinding> getOptionBindings();

    Category setOptionBindings(List<OptionBinding> optionBindings);

    List<OptionValueBinding> getOptionValueBindings();

    Category setOptionValueBindings(List<OptionValueBinding> optionValueBindings);

    List<LocalizedString> getLocalizedDescriptions();

    Category setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);
}
