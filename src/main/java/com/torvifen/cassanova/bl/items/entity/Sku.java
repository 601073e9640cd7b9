package com.torvifen.cassanova.bl.items.entity;

import android.os.Parcelable;

import com.torvifen.cassanova.bl.barcodescanner.entity.Barcode;

import java.util.List;

import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.util.Date;

/**
 * A stock keeping unit of an item: its id, sync state and the item it belongs to.
 */
public interface Sku extends Parcelable, SynchronizedEntity {

    @Override
    Sku setId(String id);

    @Override
    Sku setClock(Long clock);

    @Override
    Sku setLastUpdate(Date lastUpdate);

    @Override
    Sku setLive(Boolean live);

    Item getItem();

    Sku setItem(Item item);

    // The sku's own columns (table sku, as DAOSku reads them): its code and the descriptions printed on receipts and order tickets.

    String getIdItem();

    Sku setIdItem(String idItem);

    String getExternalId();

    Sku setExternalId(String externalId);

    String getCode();

    Sku setCode(String code);

    String getDescriptionLabel();

    Sku setDescriptionLabel(String descriptionLabel);

    String getDescriptionReceipt();

    Sku setDescriptionReceipt(String descriptionReceipt);

    String getDescriptionOrderTicket();

    Sku setDescriptionOrderTicket(String descriptionOrderTicket);

    Integer getPosition();

    Sku setPosition(Integer position);

    Boolean getLocal();

    Sku setLocal(Boolean local);

    List<StockConfig> getStockConfig();

    Sku setStockConfig(List<StockConfig> stockConfig);

    List<Barcode> getBarcode();

    Sku setBarcode(List<Barcode> barcode);

    // The sku as a menu component carries these too (loaded with it, not stored in its row).

    List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> getSkuOptionValues();

    Sku setSkuOptionValues(List<com.torvifen.cassanova.bl.items.entity.SkuOptionValue> skuOptionValues);

    List<com.torvifen.cassanova.bl.items.entity.Price> getPrice();

    Sku setPrice(List<com.torvifen.cassanova.bl.items.entity.Price> price);

    String getBillItemCourseSkuId();

    Sku setBillItemCourseSkuId(String billItemCourseSkuId);

    java.math.BigDecimal getQuantityInMenu();

    Sku setQuantityInMenu(java.math.BigDecimal quantityInMenu);

    String getIdCourse();

    Sku setIdCourse(String idCourse);

    String getMenuId();

    Sku setMenuId(String menuId);

    List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> getCosts();

    Sku setCosts(List<com.torvifen.cassanova.app.bl.supplier.entity.Cost> costs);

    List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> getSkuSupplierCodes();

    Sku setSkuSupplierCodes(List<com.torvifen.cassanova.app.bl.supplier.entity.SkuSupplierCode> skuSupplierCodes);

    String getLocalizedDescriptionLabel();

    Sku setLocalizedDescriptionLabel(String localizedDescriptionLabel);

    List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> getLocalizedDescriptionLabels();

    Sku setLocalizedDescriptionLabels(List<com.torvifen.cassanova.bl.locale.entity.LocalizedString> localizedDescriptionLabels);
}
