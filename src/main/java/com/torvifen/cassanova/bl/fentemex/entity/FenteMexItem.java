/*
 * Declares the row data of a FenteMexItem as getter and setter pairs. The string ids point to sku,
 * department, tax, category, item, sales mode and preset variation, the amounts are BigDecimal and
 * the flags are Boolean. Each setter returns FenteMexItem for chaining, except setId, which keeps
 * the BaseEntity return of the inherited declaration. Related objects and lists can only be
 * attached through setters, because the interface declares no getters for them. Extending
 * Parcelable obliges implementations to write and read their own fields.
 */
package com.torvifen.cassanova.bl.fentemex.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.sync.entity.BaseEntity;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import com.torvifen.cassanova.bl.items.entity.Department;
import com.torvifen.cassanova.bl.items.entity.FenteMexItemOptionValue;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.items.entity.Tax;
import com.torvifen.cassanova.bl.menu.entity.FenteMexItemCourseSku;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import sales.SalesType;

/**
 * Fente mex item as the backend syncs it; its fields mirror the stored row (DAOFenteMexItemImpl).
 */
public interface FenteMexItem extends Parcelable, SynchronizedEntity {

    String getFenteMexId();

    FenteMexItem setFenteMexId(String fenteMexId);

    String getSkuId();

    FenteMexItem setSkuId(String skuId);

    String getDepartmentId();

    FenteMexItem setDepartmentId(String departmentId);

    String getTaxId();

    FenteMexItem setTaxId(String taxId);

    String getCategoryId();

    FenteMexItem setCategoryId(String categoryId);

    String getItemId();

    FenteMexItem setItemId(String itemId);

    String getSalesModeId();

    FenteMexItem setSalesModeId(String salesModeId);

    /**
     * Integer and Boolean members are wrapper types, so null stands for an unset value and must be
     * checked before unboxing.
     */
    Integer getRowNumber();

    FenteMexItem setRowNumber(Integer rowNumber);

    /**
     * Quantity, price and both variations are BigDecimal, so amounts keep exact decimal values
     * rather than binary floating point.
     */
    BigDecimal getQuantity();

    FenteMexItem setQuantity(BigDecimal quantity);

    Integer getPackages();

    FenteMexItem setPackages(Integer packages);

    BigDecimal getPrice();

    FenteMexItem setPrice(BigDecimal price);

    BigDecimal getPercentageVariation();

    FenteMexItem setPercentageVariation(BigDecimal percentageVariation);

    BigDecimal getVariation();

    FenteMexItem setVariation(BigDecimal variation);

    Boolean getSubtotal();

    FenteMexItem setSubtotal(Boolean subtotal);

    Boolean getMenu();

    FenteMexItem setMenu(Boolean menu);

    String getNote();

    FenteMexItem setNote(String note);

    Boolean getPrinted();

    FenteMexItem setPrinted(Boolean printed);

    String getPresetVariationId();

    FenteMexItem setPresetVariationId(String presetVariationId);

    String getUserRistoId();

    FenteMexItem setUserRistoId(String userRistoId);

    SalesType getSalesType();

    FenteMexItem setSalesType(SalesType salesType);

    Boolean getComposition();

    FenteMexItem setComposition(Boolean composition);

    /** The related rows FenteMexItemMapper attaches: id-only sku, department, tax and preset variation. */
    FenteMexItem setSku(Sku sku);

    FenteMexItem setDepartment(Department department);

    FenteMexItem setTax(Tax tax);

    FenteMexItem setPresetVariation(PresetVariation presetVariation);

    FenteMexItem setFenteMexItemOptionValue(List<FenteMexItemOptionValue> fenteMexItemOptionValue);

    FenteMexItem setFenteMexItemCourseSku(List<FenteMexItemCourseSku> fenteMexItemCourseSku);

    @Override
    String getId();

    /**
     * Declared with the BaseEntity return type, so a chain continuing after setId sees only
     * BaseEntity's methods unless it casts.
     */
    @Override
    BaseEntity setId(String id);

}
