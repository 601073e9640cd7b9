/*
 * Declares one ticket line as a fluent Parcelable value that can nest. getCompositionEntry holds
 * further OrderTicketLine objects, so one line can carry sub-lines, each with its own sku,
 * quantity and options.
 */
package com.torvifen.cassanova.bl.risto.entity;

import android.os.Parcelable;
import com.torvifen.cassanova.bl.items.entity.Sku;
import java.math.BigDecimal;
import java.util.List;

/**
 * One ordered line on an order ticket: the sku, its quantity or weight, options, note and menu or composition entries.
 */
public interface OrderTicketLine extends Parcelable {

    String getIdOrderItem();

    OrderTicketLine setIdOrderItem(String idOrderItem);

    Sku getSku();

    OrderTicketLine setSku(Sku sku);

    Integer getCourse();

    OrderTicketLine setCourse(Integer course);

    /**
     * quantity, weight and unitQuantity are three separate BigDecimal values, and this interface
     * derives none of them from another.
     */
    BigDecimal getQuantity();

    OrderTicketLine setQuantity(BigDecimal quantity);

    List<OrderItemOptionValue> getOptionValues();

    OrderTicketLine setOptionValues(List<OrderItemOptionValue> optionValues);

    String getNote();

    OrderTicketLine setNote(String note);

    /**
     * globalTicket and prod are boxed Booleans, so each can be null as well as true or false.
     */
    Boolean getGlobalTicket();

    OrderTicketLine setGlobalTicket(Boolean globalTicket);

    Boolean getProd();

    OrderTicketLine setProd(Boolean prod);

    OrderItem getMenuOrderItem();

    OrderTicketLine setMenuOrderItem(OrderItem menuOrderItem);

    String getMenuDescription();

    OrderTicketLine setMenuDescription(String menuDescription);

    BigDecimal getWeight();

    OrderTicketLine setWeight(BigDecimal weight);

    List<OrderTicketLine> getCompositionEntry();

    OrderTicketLine setCompositionEntry(List<OrderTicketLine> compositionEntry);

    BigDecimal getUnitQuantity();

    OrderTicketLine setUnitQuantity(BigDecimal unitQuantity);

    Integer getRowNumber();

    OrderTicketLine setRowNumber(Integer rowNumber);
}
