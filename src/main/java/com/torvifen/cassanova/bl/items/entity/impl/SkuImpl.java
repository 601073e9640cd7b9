/*
 * Represents a SKU as a plain data holder. Most fields are public, but stockConfig and barcode are
 * private and reachable only through accessors. Every setter returns the concrete SkuImpl, so a
 * chain keeps access to all of its methods. A sku can be built empty, from a full argument list,
 * or from a Parcel, and Parcel reading and writing share one fixed field order. Collections and
 * referenced objects are stored as given, so the sku shares them with whoever passed them in.
 */
package com.torvifen.cassanova.bl.items.entity.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;

import com.torvifen.cassanova.bl.items.entity.StockConfig;
import java.util.List;

import com.torvifen.cassanova.bl.items.entity.Item;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.util.Date;

/**
 * Plain holder: each setter stores its value and returns this, so calls chain.
 */
public class SkuImpl implements Sku {

    public String id;
    public Long clock;
    public Date lastUpdate;
    public Boolean live;
    public Long idSalesPoint;
    /**
     * The Item object and idItem are separate fields. setItem does not update idItem, nor the
     * reverse, so a caller that changes one must keep the other in step.
     */
    public Item item;
    public String idItem;
    public String externalId;
    /**
     * A single code, while a SKU filter matches against an array of codes.
     */
    public String code;
    public String descriptionLabel;
    public String descriptionReceipt;
    public String descriptionOrderTicket;
    public Integer position;
    public Boolean local;
    public List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> skuOptionValues;
    /**
     * A list of Price entries rather than a single price; it is null when never set, not an empty
     * list.
     */
    public List<com.torvifen.cassanova.bl.items.entity.Price> price;
    public String billItemCourseSkuId;
    public java.math.BigDecimal quantityInMenu;
    public String idCourse;
    /**
     * billItemCourseSkuId, quantityInMenu, idCourse and menuId are plain values with no link to
     * the other fields; nothing here fills them from item or price.
     */
    public String menuId;
    public List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> costs;
    public List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> skuSupplierCodes;
    /**
     * The single label and the list of localized labels are set independently; nothing here picks
     * an entry of the list into localizedDescriptionLabel.
     */
    public String localizedDescriptionLabel;
    public List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> localizedDescriptionLabels;

    /**
     * Leaves every field null, including the lists, so getters on a fresh sku return null rather
     * than empty collections.
     */
    public SkuImpl() {
    }

    /** Every field, in the order a copy of a sku passes them. */
    public SkuImpl(String idItem,
                   String descriptionLabel,
                   String descriptionReceipt,
                   String descriptionOrderTicket,
                   List<Barcode> barcode,
                   String code,
                   Item item,
                   List<StockConfig> stockConfig,
                   List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> skuOptionValues,
                   String externalId,
                   Boolean local,
                   Integer position,
                   List<com.torvifen.cassanova.bl.items.entity.Price> price,
                   String billItemCourseSkuId,
                   java.math.BigDecimal quantityInMenu,
                   String idCourse,
                   String menuId,
                   List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> costs,
                   List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> skuSupplierCodes,
                   String localizedDescriptionLabel,
                   List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> localizedDescriptionLabels,
                   Long clock,
                   Date lastUpdate,
                   Boolean live,
                   Long idSalesPoint,
                   String id) {
        // Parameter order is not field order: idItem opens the list and id closes it.
        // descriptionLabel, descriptionReceipt and descriptionOrderTicket are three Strings in a
        // row, so swapped arguments compile and land in the wrong field. Lists are stored as the
        // caller's own references.
        this.idItem = idItem;
        this.descriptionLabel = descriptionLabel;
        this.descriptionReceipt = descriptionReceipt;
        this.descriptionOrderTicket = descriptionOrderTicket;
        // barcode and stockConfig are declared further down the class; the assignment works the
        // same, because in Java a field's declaration position does not matter for this.
        this.barcode = barcode;
        this.code = code;
        this.item = item;
        this.stockConfig = stockConfig;
        this.skuOptionValues = skuOptionValues;
        this.externalId = externalId;
        this.local = local;
        this.position = position;
        this.price = price;
        this.billItemCourseSkuId = billItemCourseSkuId;
        this.quantityInMenu = quantityInMenu;
        this.idCourse = idCourse;
        this.menuId = menuId;
        this.costs = costs;
        this.skuSupplierCodes = skuSupplierCodes;
        this.localizedDescriptionLabel = localizedDescriptionLabel;
        this.localizedDescriptionLabels = localizedDescriptionLabels;
        this.clock = clock;
        this.lastUpdate = lastUpdate;
        this.live = live;
        this.idSalesPoint = idSalesPoint;
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns SkuImpl rather than the Sku interface type, which the override allows as a covariant
     * return, so a chain keeps every SkuImpl setter.
     */
    @Override
    public SkuImpl setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public Long getClock() {
        return clock;
    }

    @Override
    public SkuImpl setClock(Long clock) {
        this.clock = clock;
        return this;
    }

    @Override
    public Date getLastUpdate() {
        return lastUpdate;
    }

    @Override
    public SkuImpl setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
        return this;
    }

    @Override
    public Boolean getLive() {
        return live;
    }

    @Override
    public SkuImpl setLive(Boolean live) {
        this.live = live;
        return this;
    }

    @Override
    public Long getIdSalesPoint() {
        return idSalesPoint;
    }

    @Override
    public SkuImpl setIdSalesPoint(Long idSalesPoint) {
        this.idSalesPoint = idSalesPoint;
        return this;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public SkuImpl setItem(Item item) {
        this.item = item;
        return this;
    }

    public String getIdItem() {
        return idItem;
    }

    public SkuImpl setIdItem(String idItem) {
        this.idItem = idItem;
        return this;
    }

    public String getExternalId() {
        return externalId;
    }

    public SkuImpl setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public SkuImpl setCode(String code) {
        this.code = code;
        return this;
    }

    public String getDescriptionLabel() {
        return descriptionLabel;
    }

    public SkuImpl setDescriptionLabel(String descriptionLabel) {
        this.descriptionLabel = descriptionLabel;
        return this;
    }

    public String getDescriptionReceipt() {
        return descriptionReceipt;
    }

    public SkuImpl setDescriptionReceipt(String descriptionReceipt) {
        this.descriptionReceipt = descriptionReceipt;
        return this;
    }

    public String getDescriptionOrderTicket() {
        return descriptionOrderTicket;
    }

    public SkuImpl setDescriptionOrderTicket(String descriptionOrderTicket) {
        this.descriptionOrderTicket = descriptionOrderTicket;
        return this;
    }

    public Integer getPosition() {
        return position;
    }

    public SkuImpl setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public Boolean getLocal() {
        return local;
    }

    public SkuImpl setLocal(Boolean local) {
        this.local = local;
        return this;
    }

    /**
     * Private unlike most fields, so it is set only by setStockConfig, the all-fields constructor
     * and Parcel reading.
     */
    private List<StockConfig> stockConfig;


    public List<StockConfig> getStockConfig() {
        return stockConfig;
    }


    public SkuImpl setStockConfig(List<StockConfig> stockConfig) {
        this.stockConfig = stockConfig;
        return this;
    }

    /**
     * Private like stockConfig, so it is reachable only through getBarcode, setBarcode and the
     * all-fields constructor.
     */
    private List<Barcode> barcode;


    /**
     * Returns the stored list itself, so adding to it changes this sku's barcodes.
     */
    public List<Barcode> getBarcode() {
        return barcode;
    }


    public SkuImpl setBarcode(List<Barcode> barcode) {
        this.barcode = barcode;
        return this;
    }

    public List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> getSkuOptionValues() {
        return skuOptionValues;
    }

    public SkuImpl setSkuOptionValues(List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> skuOptionValues) {
        this.skuOptionValues = skuOptionValues;
        return this;
    }

    public List<com.torvifen.cassanova.bl.items.entity.Price> getPrice() {
        return price;
    }

    public SkuImpl setPrice(List<com.torvifen.cassanova.bl.items.entity.Price> price) {
        this.price = price;
        return this;
    }

    public String getBillItemCourseSkuId() {
        return billItemCourseSkuId;
    }

    public SkuImpl setBillItemCourseSkuId(String billItemCourseSkuId) {
        this.billItemCourseSkuId = billItemCourseSkuId;
        return this;
    }

    public java.math.BigDecimal getQuantityInMenu() {
        return quantityInMenu;
    }

    public SkuImpl setQuantityInMenu(java.math.BigDecimal quantityInMenu) {
        this.quantityInMenu = quantityInMenu;
        return this;
    }

    public String getIdCourse() {
        return idCourse;
    }

    public SkuImpl setIdCourse(String idCourse) {
        this.idCourse = idCourse;
        return this;
    }

    public String getMenuId() {
        return menuId;
    }

    public SkuImpl setMenuId(String menuId) {
        this.menuId = menuId;
        return this;
    }

    public List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> getCosts() {
        return costs;
    }

    public SkuImpl setCosts(List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> costs) {
        this.costs = costs;
        return this;
    }

    public List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> getSkuSupplierCodes() {
        return skuSupplierCodes;
    }

    public SkuImpl setSkuSupplierCodes(List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> skuSupplierCodes) {
        this.skuSupplierCodes = skuSupplierCodes;
        return this;
    }

    public String getLocalizedDescriptionLabel() {
        return localizedDescriptionLabel;
    }

    public SkuImpl setLocalizedDescriptionLabel(String localizedDescriptionLabel) {
        this.localizedDescriptionLabel = localizedDescriptionLabel;
        return this;
    }

    public List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> getLocalizedDescriptionLabels() {
        return localizedDescriptionLabels;
    }

    public SkuImpl setLocalizedDescriptionLabels(List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> localizedDescriptionLabels) {
        this.localizedDescriptionLabels = localizedDescriptionLabels;
        return this;
    }

    /**
     * Android reads this static field to rebuild parcelled skus. createFromParcel calls the Parcel
     * constructor, and newArray returns an empty Sku array of the requested size.
     */
    public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {

        public Sku createFromParcel(Parcel in) {
            return new SkuImpl(in);
        }

        public Sku[] newArray(int size) {
            return (new Sku[size]);
        }

    };

    /**
     * Zero means the parcelled form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    // A bill row's copy carries its sku (the credit note and the stock write read it). Barcodes,
    // costs and supplier codes are not parcelable and stay behind.
    public void writeToParcel(Parcel parcel, int i) {
        // Twenty-three values follow, in the exact order the Parcel constructor reads them.
        // Inserting, dropping or moving one line here without the matching change there shifts
        // every later field and breaks the casts.
        parcel.writeValue(id);
        parcel.writeValue(clock);
        parcel.writeValue(lastUpdate);
        parcel.writeValue(live);
        parcel.writeValue(idSalesPoint);
        // writeValue accepts only types a Parcel supports, so the Item here and the elements of
        // every list below must be such types at runtime; otherwise writeValue throws.
        parcel.writeValue(item);
        parcel.writeValue(idItem);
        parcel.writeValue(externalId);
        parcel.writeValue(code);
        parcel.writeValue(descriptionLabel);
        parcel.writeValue(descriptionReceipt);
        parcel.writeValue(descriptionOrderTicket);
        parcel.writeValue(position);
        parcel.writeValue(local);
        parcel.writeValue(stockConfig);
        parcel.writeValue(skuOptionValues);
        parcel.writeValue(price);
        parcel.writeValue(billItemCourseSkuId);
        // BigDecimal is not a Parcel primitive; writeValue sends it through Java serialization
        // because it is Serializable.
        parcel.writeValue(quantityInMenu);
        parcel.writeValue(idCourse);
        parcel.writeValue(menuId);
        parcel.writeValue(localizedDescriptionLabel);
        parcel.writeValue(localizedDescriptionLabels);
    }

    @SuppressWarnings("unchecked")
    public SkuImpl(Parcel in) {
        // The class's own loader lets readValue resolve app types such as the Item, StockConfig
        // and Price implementations.
        ClassLoader loader = SkuImpl.class.getClassLoader();
        id = (String) in.readValue(loader);
        clock = (Long) in.readValue(loader);
        lastUpdate = (Date) in.readValue(loader);
        live = (Boolean) in.readValue(loader);
        idSalesPoint = (Long) in.readValue(loader);
        item = (Item) in.readValue(loader);
        idItem = (String) in.readValue(loader);
        externalId = (String) in.readValue(loader);
        code = (String) in.readValue(loader);
        descriptionLabel = (String) in.readValue(loader);
        descriptionReceipt = (String) in.readValue(loader);
        descriptionOrderTicket = (String) in.readValue(loader);
        position = (Integer) in.readValue(loader);
        local = (Boolean) in.readValue(loader);
        // readValue returns the list as a raw List, rebuilt as an ArrayList, so the generic cast
        // is unchecked, which the annotation on the constructor silences. A wrong element type
        // would only surface when an element is used.
        stockConfig = (List<StockConfig>) in.readValue(loader);
        skuOptionValues = (List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue>) in.readValue(loader);
        price = (List<com.torvifen.cassanova.bl.items.entity.Price>) in.readValue(loader);
        billItemCourseSkuId = (String) in.readValue(loader);
        quantityInMenu = (java.math.BigDecimal) in.readValue(loader);
        idCourse = (String) in.readValue(loader);
        menuId = (String) in.readValue(loader);
        localizedDescriptionLabel = (String) in.readValue(loader);
        // This is the last of the twenty-three reads. barcode, costs and skuSupplierCodes are
        // never read, so they stay null on the rebuilt sku.
        localizedDescriptionLabels = (List<com.torvifen.cassanova.bl.locale.entity.LocalizedString>) in.readValue(loader);
    }
}
