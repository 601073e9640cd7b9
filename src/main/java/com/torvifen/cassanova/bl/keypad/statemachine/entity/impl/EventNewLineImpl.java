/*
 * Immutable new-line event that pairs a bill item with its whole-amount flag. Both values are set
 * once in the constructor and returned as given.
 */
package com.torvifen.cassanova.bl.keypad.statemachine.entity.impl;

import com.torvifen.cassanova.bl.bill.entity.BillItem;
import com.torvifen.cassanova.bl.keypad.statemachine.entity.EventNewLine;

public class EventNewLineImpl implements EventNewLine {
    /**
     * final fixes only this reference, not the contents of the BillItem it points to.
     */
    private final BillItem mItem;

    private final Boolean mWholeAmount;

    public EventNewLineImpl(BillItem item, Boolean wholeAmount) {
        mItem = item;
        mWholeAmount = wholeAmount;
    }

    @Override
    public BillItem getItem() {
        return mItem;
    }

    @Override
    public Boolean getWholeAmount() {
        return mWholeAmount;
    }
}
