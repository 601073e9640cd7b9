/*
 * Declares the fluent contract for one order row as it is parcelled and synced. Every setter
 * returns OrderItem, including the five inherited ones it redeclares, so calls chain without
 * casts. Scalar columns sit beside object getters for the entities they identify. The row links up
 * to a menu order item and down to its menu entries, and both links are typed as OrderItem.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import app.model.VariationType;
import com.torvifen.cassanova.bl.items.entity.PresetVariation;
import com.torvifen.cassanova.bl.items.entity.SalesMode;
import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.managment.entity.User;
import com.torvifen.cassanova.bl.menu.entity.Course;
import com.torvifen.cassanova.bl.sync.entity.SynchronizedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * One ordered item of an order as the backend syncs it; its fields mirror the stored row (DAOOrderItemImpl), with the related entities OrderItemLoader attaches.
 */
public interface OrderItem extends Parcelable, SynchronizedEntity {

    String getIdOrder();

    OrderItem setIdOrder(String idOrder);

    Boolean getUpdated();

    OrderItem setUpdated(Boolean updated);

    /**
     * Quantity is a BigDecimal, so a fractional amount such as 0.5 is kept exactly; paidQuantity
     * further down is an Integer and holds whole counts only.
     */
    BigDecimal getQuantity();

    OrderItem setQuantity(BigDecimal quantity);

    Integer getCourse();

    OrderItem setCourse(Integer course);

    BigDecimal getPrice();

    OrderItem setPrice(BigDecimal price);

    Integer getRowNumber();

    OrderItem setRowNumber(Integer rowNumber);

    String getIdSku();

    OrderItem setIdSku(String idSku);

    String getNote();

    OrderItem setNote(String note);

    Integer getPaidQuantity();

    OrderItem setPaidQuantity(Integer paidQuantity);

    String getIdSalesMode();

    OrderItem setIdSalesMode(String idSalesMode);

    String getIdUser();

    OrderItem setIdUser(String idUser);

    Boolean getMenu();

    OrderItem setMenu(Boolean menu);

    String getIdMenuOrderItem();

    OrderItem setIdMenuOrderItem(String idMenuOrderItem);

    String getIdMenuCourse();

    OrderItem setIdMenuCourse(String idMenuCourse);

    /**
     * multiplier, weight, componentPrice, variation and percentageVariation are BigDecimal as
     * well, so arithmetic on them avoids binary floating-point rounding; with BigDecimal, 0.1 plus
     * 0.2 gives exactly 0.3.
     */
    BigDecimal getMultiplier();

    OrderItem setMultiplier(BigDecimal multiplier);

    Integer getMenuNumber();

    OrderItem setMenuNumber(Integer menuNumber);

    BigDecimal getWeight();

    OrderItem setWeight(BigDecimal weight);

    Boolean getComposition();

    OrderItem setComposition(Boolean composition);

    BigDecimal getComponentPrice();

    OrderItem setComponentPrice(BigDecimal componentPrice);

    String getIdOrderTag();

    OrderItem setIdOrderTag(String idOrderTag);

    BigDecimal getVariation();

    OrderItem setVariation(BigDecimal variation);

    BigDecimal getPercentageVariation();

    OrderItem setPercentageVariation(BigDecimal percentageVariation);

    VariationType getVariationType();

    OrderItem setVariationType(VariationType variationType);

    String getIdPresetVariation();

    OrderItem setIdPresetVariation(String idPresetVariation);

    /**
     * From here on the getters return related objects rather than ids, such as getSku beside
     * getIdSku. The interface keeps each pair as separate members, so both must be set for them to
     * agree.
     */
    Sku getSku();

    OrderItem setSku(Sku sku);

    SalesMode getSalesMode();

    OrderItem setSalesMode(SalesMode salesMode);

    User getUser();

    OrderItem setUser(User user);

    Course getMenuCourse();

    OrderItem setMenuCourse(Course menuCourse);

    OrderTag getOrderTag();

    OrderItem setOrderTag(OrderTag orderTag);

    PresetVariation getPresetVariation();

    OrderItem setPresetVariation(PresetVariation presetVariation);

    List<OrderItemOptionValue> getOrderItemOptionValues();

    OrderItem setOrderItemOptionValues(List<OrderItemOptionValue> orderItemOptionValues);

    /**
     * The menu links are typed as OrderItem themselves. Rows can therefore be walked down through
     * getMenuEntriesOrderItems and up through getMenuOrderItem.
     */
    List<OrderItem> getMenuEntriesOrderItems();

    OrderItem setMenuEntriesOrderItems(List<OrderItem> menuEntriesOrderItems);

    OrderItem getMenuOrderItem();

    OrderItem setMenuOrderItem(OrderItem menuOrderItem);

    /**
     * Redeclaring the inherited setters with return type OrderItem lets a chain such as
     * setId(id).setQuantity(q) compile without a cast.
     */
    @Override
    OrderItem setId(String id);

    @Override
    OrderItem setClock(Long clock);

    @Override
    OrderItem setLastUpdate(Date lastUpdate);

    @Override
    OrderItem setLive(Boolean live);

    @Override
    OrderItem setIdSalesPoint(Long idSalesPoint);
}
