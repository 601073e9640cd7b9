/*
 * Article input that is constructed empty and then handed its Sku through setSku. getSku returns
 * null until then and the latest value afterwards.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.items.entity.Sku;
import com.torvifen.cassanova.bl.keypad.statemachine.entity.InputSku;

public class InputSkuImpl extends InputImpl implements InputSku {
    private Sku mSku;

    public InputSkuImpl(int first, int second) {
        super(first, second);
    }

    public InputSkuImpl() {
        super();
    }

    @Override
    public Sku getSku() {
        return mSku;
    }

    @Override
    public void setSku(Sku value) {
        mSku = value;
    }
}
