package com.torvifen.cassanova.bl.settings.entity;

/**
 * What an order ticket prints about the order's customer and delivery, kept as JSON in a private file.
 */
public interface DocumentOrderSettings {

    Boolean getPrintCustomerInfoOnOrderTicket();

    DocumentOrderSettings setPrintCustomerInfoOnOrderTicket(Boolean printCustomerInfoOnOrderTicket);

    Boolean getPrintDeliveryInfoOnOrderTicket();

    DocumentOrderSettings setPrintDeliveryInfoOnOrderTicket(Boolean printDeliveryInfoOnOrderTicket);

    Boolean getPrintDeliveryChannelInfoOnOrderTicket();

    DocumentOrderSettings setPrintDeliveryChannelInfoOnOrderTicket(Boolean printDeliveryChannelInfoOnOrderTicket);
}
