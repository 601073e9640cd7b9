package com.torvifen.cassanova.bl.fidelity.entity;

/** A fidelity promotion of the customers' app: how many uses it grants and its receipt text. */
public interface AppPromo {

    Integer getQuantity();

    AppPromo setQuantity(Integer quantity);

    String getDescriptionReceipt();

    AppPromo setDescriptionReceipt(String descriptionReceipt);
}
