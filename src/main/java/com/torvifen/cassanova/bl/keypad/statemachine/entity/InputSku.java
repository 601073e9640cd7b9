package com.torvifen.cassanova.bl.keypad.statemachine.entity;

import com.torvifen.cassanova.bl.items.entity.Sku;

/**
 * A sold article (an item's SKU), e.g. scanned: it becomes one line at the SKU's price.
 */
public interface InputSku {
    Sku getSku();

    void setSku(Sku sku);
}
