/*
 * Declares a catalog item as a parcelable, synchronized entity. It holds texts with their
 * localized lists, links to a department and a category (each as an id and as an object), prices,
 * SKUs, images, and option and option value bindings, plus many nullable channel and behavior
 * flags. Every setter returns Item, including the overridden sync setters, so a whole item can be
 * built in one chain.
 */
package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import java.util.Date;
import java.util.List;

/**
 * A catalog item: its description, department, category and prices, and whether it was made on
 * this device (local) rather than synced.
 */
public interface Item extends Parcelable, SynchronizedEntity {

    /**
     * These overrides narrow the inherited setters to return Item. A chain such as
     * setId(..).setClock(..).setDescription(..) then compiles without casts.
     */
    @Override
    Item setId(String id);

    @Override
    Item setClock(Long clock);

    @Override
    Item setLastUpdate(Date lastUpdate);

    @Override
    Item setLive(Boolean live);

    String getDescription();

    Item setDescription(String description);

    Boolean getLocal();

    Item setLocal(Boolean local);

    /**
     * Returns a list even though the name is singular; each Price entry carries its own sku, sales
     * mode and option value binding ids.
     */
    List<Price> getPrice();

    Item setPrice(List<Price> price);

    /**
     * Category and getIdCategory are separate fields, as are Department and getIdDepartment.
     * Setting the object does not fill in the id here, so both must be kept in step by whoever
     * fills the item.
     */
    Category getCategory();

    Item setCategory(Category category);

    Department getDepartment();

    Item setDepartment(Department department);

    String getDescriptionLabel();

    Item setDescriptionLabel(String descriptionLabel);

    String getIdDepartment();

    Item setIdDepartment(String idDepartment);

    String getIdCategory();

    Item setIdCategory(String idCategory);

    Boolean getStarred();

    Item setStarred(Boolean starred);

    String getImage();

    Item setImage(String image);

    /**
     * Flags are Boolean wrappers, so null is possible. Unboxing a null flag in a condition throws
     * NullPointerException.
     */
    Boolean getSoldByWeight();

    Item setSoldByWeight(Boolean soldByWeight);

    Boolean getMultivariant();

    Item setMultivariant(Boolean multivariant);

    /**
     * Integer, so null marks an unset tare; the unit is not stated here.
     */
    Integer getDefaultTare();

    Item setDefaultTare(Integer defaultTare);

    /**
     * Holds the item's SKUs; getMultivariant is a separate flag, and nothing here checks that it
     * agrees with the size of this list.
     */
    List<Sku> getSku();

    Item setSku(List<Sku> sku);

    List<ItemImage> getItemImages();

    Item setItemImages(List<ItemImage> itemImages);

    /**
     * Holds the bindings attached directly to the item, apart from those its Category carries.
     */
    List<OptionBinding> getOptionBindings();

    Item setOptionBindings(List<OptionBinding> optionBindings);

    List<OptionValueBinding> getOptionValueBindings();

    Item setOptionValueBindings(List<OptionValueBinding> optionValueBindings);

    String getExternalId();

    Item setExternalId(String externalId);

    Integer getPosition();

    Item setPosition(Integer position);

    Boolean getSalable();

    Item setSalable(Boolean salable);

    Boolean getMenu();

    Item setMenu(Boolean menu);

    String getColor();

    Item setColor(String color);

    Boolean getRistoEnabled();

    Item setRistoEnabled(Boolean ristoEnabled);

    Boolean getInItemList();

    Item setInItemList(Boolean inItemList);

    String getDescriptionExtended();

    Item setDescriptionExtended(String descriptionExtended);

    Boolean getEnableForSale();

    Item setEnableForSale(Boolean enableForSale);

    Boolean getSuggested();

    Item setSuggested(Boolean suggested);

    Boolean getEnableForECommerce();

    Item setEnableForECommerce(Boolean enableForECommerce);

    Boolean getEnableForMobileCommerce();

    Item setEnableForMobileCommerce(Boolean enableForMobileCommerce);

    Boolean getEnableForSelfOrderMenu();

    Item setEnableForSelfOrderMenu(Boolean enableForSelfOrderMenu);

    Boolean getEnableForKiosk();

    Item setEnableForKiosk(Boolean enableForKiosk);

    /**
     * Two related flags: one marks the item as a composition, the other limits sale to inside a
     * composition. Nothing here keeps the two consistent.
     */
    Boolean getComposition();

    Item setComposition(Boolean composition);

    Boolean getSoldOnlyInComposition();

    Item setSoldOnlyInComposition(Boolean soldOnlyInComposition);

    /**
     * Single resolved texts for description, label and extended description. The matching lists
     * follow, and the two forms are stored independently.
     */
    String getLocalizedDescription();

    Item setLocalizedDescription(String localizedDescription);

    String getLocalizedDescriptionLabel();

    Item setLocalizedDescriptionLabel(String localizedDescriptionLabel);

    String getLocalizedDescriptionExtended();

    Item setLocalizedDescriptionExtended(String localizedDescriptionExtended);

    List<LocalizedString> getLocalizedDescriptions();

    Item setLocalizedDescriptions(List<LocalizedString> localizedDescriptions);

    List<LocalizedString> getLocalizedDescriptionLabels();

    Item setLocalizedDescriptionLabels(List<LocalizedString> localizedDescriptionLabels);

    List<LocalizedString> getLocalizedDescriptionExtendeds();

    Item setLocalizedDescriptionExtendeds(List<LocalizedString> localizedDescriptionExtendeds);

    Boolean getSalesHidden();

    Item setSalesHidden(Boolean salesHidden);
}
