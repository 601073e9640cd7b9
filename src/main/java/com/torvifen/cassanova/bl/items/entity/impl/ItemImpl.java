/*
 * Holds one item: its own values, the ids of its department and category, and references to
 * related objects and lists. Values arrive through the 45-argument constructor, through the
 * chained setters, or by direct assignment to the public fields. Each setter overrides the Item
 * method with ItemImpl as its return type. writeToParcel and the Parcel constructor copy 35 scalar
 * values through an Android Parcel in one shared order. The ten relation and list fields are left
 * out, so an item rebuilt from a parcel has them null.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Category;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.Price;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.OptionBinding;
import com.torvifen.cassanova.bl.items.entity.OptionValueBinding;
import com.torvifen.cassanova.bl.locale.entity.LocalizedString;
import com.torvifen.cassanova.bl.schedaprodotto.entity.ItemImage;
import java.util.Date;
import java.util.List;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class ItemImpl implements Item {

    /**
     * id, clock, lastUpdate, live and idSalesPoint are the last five constructor arguments but the
     * first five values in the parcel; each place keeps its own order.
     */
    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;
    public String description;
    public Boolean local;
    /**
     * price, category, department, sku, itemImages, both binding lists and the three
     * LocalizedString lists are held by reference and never parcelled, so an item sent through a
     * Parcel arrives without them.
     */
    public List<Price> price;
    public Category category;
    /**
     * department and idDepartment are separate fields, and setting one does not change the other;
     * code that needs both must set both. category and idCategory behave the same way.
     */
    public Department department;
    public String descriptionLabel;
    public String idDepartment;
    public String idCategory;
    public Boolean starred;
    public String image;
    public Boolean soldByWeight;
    public Boolean multivariant;
    /**
     * A boxed Integer that may be null; callers unboxing it must check first.
     */
    public Integer defaultTare;
    public List<Sku> sku;
    public List<ItemImage> itemImages;
    public List<OptionBinding> optionBindings;
    public List<OptionValueBinding> optionValueBindings;
    public String externalId;
    public Integer position;
    /**
     * Stored as given; this class computes nothing from the department, the category or the enable
     * flags.
     */
    public Boolean salable;
    public Boolean menu;
    public String color;
    /**
     * ristoEnabled and the enableFor flags below are independent Booleans; nothing here combines
     * them.
     */
    public Boolean ristoEnabled;
    public Boolean inItemList;
    public String descriptionExtended;
    public Boolean enableForSale;
    public Boolean suggested;
    public Boolean enableForECommerce;
    public Boolean enableForMobileCommerce;
    public Boolean enableForSelfOrderMenu;
    public Boolean enableForKiosk;
    public Boolean composition;
    public Boolean soldOnlyInComposition;
    /**
     * The three single localized strings are parcelled; the matching LocalizedString lists below
     * them are not.
     */
    public String localizedDescription;
    public String localizedDescriptionLabel;
    public String localizedDescriptionExtended;
    public List<LocalizedString> localizedDescriptions;
    public List<LocalizedString> localizedDescriptionLabels;
    public List<LocalizedString> localizedDescriptionExtendeds;
    public Boolean salesHidden;

    /**
     * Leaves all 45 fields null.
     */
    public ItemImpl() {
    }

    /**
     * Every field, in the order StorageHandle copies an item with (sku lists of copies are null).
     */
    public ItemImpl(String description, String descriptionLabel, String idDepartment, String idCategory, Boolean starred, String image, Boolean soldByWeight, Boolean multivariant, Integer defaultTare, Boolean local, Department department, Category category, List<Price> price, List<Sku> sku, List<ItemImage> itemImages, List<OptionBinding> optionBindings, List<OptionValueBinding> optionValueBindings, String externalId, Integer position, Boolean salable, Boolean menu, String color, Boolean ristoEnabled, Boolean inItemList, String descriptionExtended, Boolean enableForSale, Boolean suggested, Boolean enableForECommerce, Boolean enableForMobileCommerce, Boolean enableForSelfOrderMenu, Boolean enableForKiosk, Boolean composition, Boolean soldOnlyInComposition, String localizedDescription, String localizedDescriptionLabel, String localizedDescriptionExtended, List<LocalizedString> localizedDescriptions, List<LocalizedString> localizedDescriptionLabels, List<LocalizedString> localizedDescriptionExtendeds, Boolean salesHidden, Long clock, Date lastUpdate, Boolean live, Long idSalesPoint, String id) {
        // Each argument goes to the field of the same name, so the 45 positional arguments must
        // line up exactly with the parameter list. Two Boolean arguments swapped, for example menu
        // and salable, still compile and store the wrong flags.
        this.description = description;
        this.descriptionLabel = descriptionLabel;
        this.idDepartment = idDepartment;
        this.idCategory = idCategory;
        this.starred = starred;
        this.image = image;
        this.soldByWeight = soldByWeight;
        this.multivariant = multivariant;
        this.defaultTare = defaultTare;
        this.local = local;
        // The related objects and lists are stored as the very references passed in, so a list the
        // caller changes later changes here too.
        this.department = department;
        this.category = category;
        this.price = price;
        this.sku = sku;
        this.itemImages = itemImages;
        this.optionBindings = optionBindings;
        this.optionValueBindings = optionValueBindings;
        this.externalId = externalId;
        this.position = position;
        this.salable = salable;
        this.menu = menu;
        this.color = color;
        this.ristoEnabled = ristoEnabled;
        this.inItemList = inItemList;
        this.descriptionExtended = descriptionExtended;
        this.enableForSale = enableForSale;
        this.suggested = suggested;
        this.enableForECommerce = enableForECommerce;
        this.enableForMobileCommerce = enableForMobileCommerce;
        this.enableForSelfOrderMenu = enableForSelfOrderMenu;
        this.enableForKiosk = enableForKiosk;
        this.composition = composition;
        this.soldOnlyInComposition = soldOnlyInComposition;
        this.localizedDescription = localizedDescription;
        this.localizedDescriptionLabel = localizedDescriptionLabel;
        this.localizedDescriptionExtended = localizedDescriptionExtended;
        this.localizedDescriptions = localizedDescriptions;
        this.localizedDescriptionLabels = localizedDescriptionLabels;
        this.localizedDescriptionExtendeds = localizedDescriptionExtendeds;
        this.salesHidden = salesHidden;
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
        this.idSalesPoint = idSalesPoint;
        // id is the last argument, though it is the first field and the first parcel value.
        this.id = id;
    }

    /**
     * Getters return the field directly, so for a list or a related object the caller receives the
     * item's own instance.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * Overriding the Item setter with ItemImpl as return type lets a chain keep calling members
     * that exist only on ItemImpl.
     */
    @Override
    public ItemImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    /**
     * A boxed Long that may be null; nothing here increments it or compares it.
     */
    @Override
    public ItemImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Stores the Date reference itself, so a caller that later mutates that Date changes this
     * item's lastUpdate too.
     */
    @Override
    public ItemImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    /**
     * Returns this item, so setLive(true).setClock(n) keeps working on the same object.
     */
    @Override
    public ItemImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public ItemImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public ItemImpl setDescription(String description) {
        this.description = description;
        return this;
    }

    @Override
    public Boolean getLocal() {
        return local;
    }

    /**
     * Stored as given; getLocal returns null until something sets it.
     */
    @Override
    public ItemImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    @Override
    public List<Price> getPrice() {
        return price;
    }

    /**
     * The list passed in becomes the item's list, with no copy and no null check.
     */
    @Override
    public ItemImpl setPrice(List<Price> price) {
        this.price = price;
        return this;
    }

    @Override
    public Category getCategory() {
        return category;
    }

    @Override
    public ItemImpl setCategory(Category category) {
        this.category = category;
        return this;
    }

    @Override
    public Department getDepartment() {
        return department;
    }

    /**
     * Does not touch idDepartment; an item whose department object and id disagree is stored as it
     * is.
     */
    @Override
    public ItemImpl setDepartment(Department department) {
        this.department = department;
        return this;
    }

    @Override
    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    @Override
    public ItemImpl setDescriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
        return this;
    }

    @Override
    public String getIdDepartment() {
        return idDepartment;
    }

    /**
     * Only the id string changes; department keeps whatever object it held.
     */
    @Override
    public ItemImpl setIdDepartment(String idDepartment) {
        this.idDepartment = idDepartment;
        return this;
    }

    @Override
    public String getIdCategory() {
        return idCategory;
    }

    /**
     * Only idCategory changes; the category object is left as it was.
     */
    @Override
    public ItemImpl setIdCategory(String idCategory) {
        this.idCategory = idCategory;
        return this;
    }

    @Override
    public Boolean getStarred() {
        return starred;
    }

    @Override
    public ItemImpl setStarred(Boolean starred) {
        this.starred = starred;
        return this;
    }

    @Override
    public String getImage() {
        return image;
    }

    @Override
    public ItemImpl setImage(String image) {
        this.image = image;
        return this;
    }

    @Override
    public Boolean getSoldByWeight() {
        return soldByWeight;
    }

    @Override
    public ItemImpl setSoldByWeight(Boolean soldByWeight) {
        this.soldByWeight = soldByWeight;
        return this;
    }

    @Override
    public Boolean getMultivariant() {
        return multivariant;
    }

    /**
     * Stored independently of the sku list; setting it neither creates nor clears skus.
     */
    @Override
    public ItemImpl setMultivariant(Boolean multivariant) {
        this.multivariant = multivariant;
        return this;
    }

    @Override
    public Integer getDefaultTare() {
        return defaultTare;
    }

    /**
     * Any Integer is accepted, including null or a negative value.
     */
    @Override
    public ItemImpl setDefaultTare(Integer defaultTare) {
        this.defaultTare = defaultTare;
        return this;
    }

    @Override
    public List<Sku> getSku() {
        return sku;
    }

    /**
     * Replaces the whole list reference. To add one sku, change the list returned by getSku or
     * pass a new list.
     */
    @Override
    public ItemImpl setSku(List<Sku> sku) {
        this.sku = sku;
        return this;
    }

    @Override
    public List<ItemImage> getItemImages() {
        return itemImages;
    }

    /**
     * Stores the caller's list. itemImages is not parcelled, so it does not survive a Parcel round
     * trip.
     */
    @Override
    public ItemImpl setItemImages(List<ItemImage> itemImages) {
        this.itemImages = itemImages;
        return this;
    }

    @Override
    public List<OptionBinding> getOptionBindings() {
        return optionBindings;
    }

    @Override
    public ItemImpl setOptionBindings(List<OptionBinding> optionBindings) {
        this.optionBindings = optionBindings;
        return this;
    }

    @Override
    public List<OptionValueBinding> getOptionValueBindings() {
        return optionValueBindings;
    }

    @Override
    public ItemImpl setOptionValueBindings(List<OptionValueBinding> optionValueBindings) {
        this.optionValueBindings = optionValueBindings;
        return this;
    }

    @Override
    public String getExternalId() {
        return externalId;
    }

    @Override
    public ItemImpl setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    /**
     * Accepts any Integer, including null; this class enforces no ordering among items.
     */
    @Override
    public ItemImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }

    @Override
    public Boolean getSalable() {
        return salable;
    }

    /**
     * The value is whatever the caller set; nothing in this class ties it to enableForSale or
     * salesHidden.
     */
    @Override
    public ItemImpl setSalable(Boolean salable) {
        this.salable = salable;
        return this;
    }

    @Override
    public Boolean getMenu() {
        return menu;
    }

    @Override
    public ItemImpl setMenu(Boolean menu) {
        this.menu = menu;
        return this;
    }

    @Override
    public String getColor() {
        return color;
    }

    /**
     * Kept as a plain String, unparsed.
     */
    @Override
    public ItemImpl setColor(String color) {
        this.color = color;
        return this;
    }

    @Override
    public Boolean getRistoEnabled() {
        return ristoEnabled;
    }

    @Override
    public ItemImpl setRistoEnabled(Boolean ristoEnabled) {
        this.ristoEnabled = ristoEnabled;
        return this;
    }

    @Override
    public Boolean getInItemList() {
        return inItemList;
    }

    @Override
    public ItemImpl setInItemList(Boolean inItemList) {
        this.inItemList = inItemList;
        return this;
    }

    @Override
    public String getDescriptionExtended() {
        return descriptionExtended;
    }

    @Override
    public ItemImpl setDescriptionExtended(String descriptionExtended) {
        this.descriptionExtended = descriptionExtended;
        return this;
    }

    @Override
    public Boolean getEnableForSale() {
        return enableForSale;
    }

    @Override
    public ItemImpl setEnableForSale(Boolean enableForSale) {
        this.enableForSale = enableForSale;
        return this;
    }

    @Override
    public Boolean getSuggested() {
        return suggested;
    }

    @Override
    public ItemImpl setSuggested(Boolean suggested) {
        this.suggested = suggested;
        return this;
    }

    @Override
    public Boolean getEnableForECommerce() {
        return enableForECommerce;
    }

    @Override
    public ItemImpl setEnableForECommerce(Boolean enableForECommerce) {
        this.enableForECommerce = enableForECommerce;
        return this;
    }

    @Override
    public Boolean getEnableForMobileCommerce() {
        return enableForMobileCommerce;
    }

    @Override
    public ItemImpl setEnableForMobileCommerce(Boolean enableForMobileCommerce) {
        this.enableForMobileCommerce = enableForMobileCommerce;
        return this;
    }

    @Override
    public Boolean getEnableForSelfOrderMenu() {
        return enableForSelfOrderMenu;
    }

    @Override
    public ItemImpl setEnableForSelfOrderMenu(Boolean enableForSelfOrderMenu) {
        this.enableForSelfOrderMenu = enableForSelfOrderMenu;
        return this;
    }

    @Override
    public Boolean getEnableForKiosk() {
        return enableForKiosk;
    }

    @Override
    public ItemImpl setEnableForKiosk(Boolean enableForKiosk) {
        this.enableForKiosk = enableForKiosk;
        return this;
    }

    @Override
    public Boolean getComposition() {
        return composition;
    }

    @Override
    public ItemImpl setComposition(Boolean composition) {
        this.composition = composition;
        return this;
    }

    @Override
    public Boolean getSoldOnlyInComposition() {
        return soldOnlyInComposition;
    }

    /**
     * composition and soldOnlyInComposition are set separately; neither setter touches the other.
     */
    @Override
    public ItemImpl setSoldOnlyInComposition(Boolean soldOnlyInComposition) {
        this.soldOnlyInComposition = soldOnlyInComposition;
        return this;
    }

    @Override
    public String getLocalizedDescription() {
        return localizedDescription;
    }

    @Override
    public ItemImpl setLocalizedDescription(String localizedDescription) {
        this.localizedDescription = localizedDescription;
        return this;
    }

    @Override
    public String getLocalizedDescriptionLabel() {
        return localizedDescriptionLabel;
    }

    @Override
    public ItemImpl setLocalizedDescriptionLabel(String localizedDescriptionLabel) {
        this.localizedDescriptionLabel = localizedDescriptionLabel;
        return this;
    }

    @Override
    public String getLocalizedDescriptionExtended() {
        return localizedDescriptionExtended;
    }

    @Override
    public ItemImpl setLocalizedDescriptionExtended(String localizedDescriptionExtended) {
        this.localizedDescriptionExtended = localizedDescriptionExtended;
        return this;
    }

    @Override
    public List<LocalizedString> getLocalizedDescriptions() {
        return localizedDescriptions;
    }

    /**
     * The localized lists are only held; nothing keeps them in step with the single
     * localizedDescription string.
     */
    @Override
    public ItemImpl setLocalizedDescriptions(List<LocalizedString> localizedDescriptions) {
        this.localizedDescriptions = localizedDescriptions;
        return this;
    }

    @Override
    public List<LocalizedString> getLocalizedDescriptionLabels() {
        return localizedDescriptionLabels;
    }

    @Override
    public ItemImpl setLocalizedDescriptionLabels(List<LocalizedString> localizedDescriptionLabels) {
        this.localizedDescriptionLabels = localizedDescriptionLabels;
        return this;
    }

    @Override
    public List<LocalizedString> getLocalizedDescriptionExtendeds() {
        return localizedDescriptionExtendeds;
    }

    @Override
    public ItemImpl setLocalizedDescriptionExtendeds(List<LocalizedString> localizedDescriptionExtendeds) {
        this.localizedDescriptionExtendeds = localizedDescriptionExtendeds;
        return this;
    }

    @Override
    public Boolean getSalesHidden() {
        return salesHidden;
    }

    /**
     * Last accessor pair; salesHidden is also the last value in the parcel.
     */
    @Override
    public ItemImpl setSalesHidden(Boolean salesHidden) {
        this.salesHidden = salesHidden;
        return this;
    }

    /**
     * Android reads this public static field by name when rebuilding items. createFromParcel hands
     * the parcel to the Parcel constructor.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {

        public Item createFromParcel(Parcel in) {
            return new ItemImpl(in);
        }

        // The returned array holds null slots of the Item interface type.
        public Item[] newArray(int size) {
            return (new Item[size]);
        }

    };

    /**
     * Returns 0, since none of the 35 parcelled values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /** The item's own values; its relations (department, category, prices, skus...) are not parcelled. */
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue writes a type tag before each value, so null fields come back as null. The
        // parcel holds only this sequence of 35 values, with no names, and the Parcel constructor
        // must read them back in exactly this order.
        parcel.writeValue(id);
        parcel.writeValue(clock);
        parcel.writeValue(lastUpdate);
        parcel.writeValue(live);
        parcel.writeValue(idSalesPoint);
        // From here the order follows the field declarations but skips each relation and list
        // field.
        parcel.writeValue(description);
        parcel.writeValue(local);
        parcel.writeValue(descriptionLabel);
        parcel.writeValue(idDepartment);
        parcel.writeValue(idCategory);
        parcel.writeValue(starred);
        parcel.writeValue(image);
        parcel.writeValue(soldByWeight);
        parcel.writeValue(multivariant);
        parcel.writeValue(defaultTare);
        parcel.writeValue(externalId);
        parcel.writeValue(position);
        parcel.writeValue(salable);
        parcel.writeValue(menu);
        parcel.writeValue(color);
        parcel.writeValue(ristoEnabled);
        parcel.writeValue(inItemList);
        parcel.writeValue(descriptionExtended);
        parcel.writeValue(enableForSale);
        parcel.writeValue(suggested);
        parcel.writeValue(enableForECommerce);
        parcel.writeValue(enableForMobileCommerce);
        parcel.writeValue(enableForSelfOrderMenu);
        parcel.writeValue(enableForKiosk);
        parcel.writeValue(composition);
        parcel.writeValue(soldOnlyInComposition);
        parcel.writeValue(localizedDescription);
        parcel.writeValue(localizedDescriptionLabel);
        parcel.writeValue(localizedDescriptionExtended);
        // Written last. A field appended after it here must also be read after salesHidden in the
        // Parcel constructor.
        parcel.writeValue(salesHidden);
    }

    /**
     * Rebuilds only the 35 parcelled values. price, category, department, sku, itemImages, both
     * binding lists and the three LocalizedString lists stay null.
     */
    public ItemImpl(Parcel in) {
        // readValue takes this class's loader to resolve the classes of values that were written
        // as objects.
        ClassLoader loader = ItemImpl.class.getClassLoader();
        // Each cast expects the type written at the same position. Reading clock before id, for
        // example, would hand a String to the Long cast and throw ClassCastException.
        id = (String) in.readValue(loader);
        clock = (Long) in.readValue(loader);
        // The Date was written as a serialized object, so it comes back as a new Date equal in
        // value to the one written.
        lastUpdate = (Date) in.readValue(loader);
        live = (Boolean) in.readValue(loader);
        idSalesPoint = (Long) in.readValue(loader);
        description = (String) in.readValue(loader);
        local = (Boolean) in.readValue(loader);
        descriptionLabel = (String) in.readValue(loader);
        idDepartment = (String) in.readValue(loader);
        idCategory = (String) in.readValue(loader);
        starred = (Boolean) in.readValue(loader);
        image = (String) in.readValue(loader);
        soldByWeight = (Boolean) in.readValue(loader);
        multivariant = (Boolean) in.readValue(loader);
        // defaultTare and position come back as Integer, or null when they were null at writing.
        defaultTare = (Integer) in.readValue(loader);
        externalId = (String) in.readValue(loader);
        position = (Integer) in.readValue(loader);
        salable = (Boolean) in.readValue(loader);
        menu = (Boolean) in.readValue(loader);
        color = (String) in.readValue(loader);
        ristoEnabled = (Boolean) in.readValue(loader);
        inItemList = (Boolean) in.readValue(loader);
        descriptionExtended = (String) in.readValue(loader);
        enableForSale = (Boolean) in.readValue(loader);
        suggested = (Boolean) in.readValue(loader);
        enableForECommerce = (Boolean) in.readValue(loader);
        enableForMobileCommerce = (Boolean) in.readValue(loader);
        enableForSelfOrderMenu = (Boolean) in.readValue(loader);
        enableForKiosk = (Boolean) in.readValue(loader);
        composition = (Boolean) in.readValue(loader);
        soldOnlyInComposition = (Boolean) in.readValue(loader);
        localizedDescription = (String) in.readValue(loader);
        localizedDescriptionLabel = (String) in.readValue(loader);
        localizedDescriptionExtended = (String) in.readValue(loader);
        // Last read, matching the last write; adding a value means extending both methods at the
        // same position.
        salesHidden = (Boolean) in.readValue(loader);
    }
}
