package com.torvifen.cassanova.bl.keypad.statemachine.entity;

import com.torvifen.cassanova.bl.bill.entity.BillItem;

/**
 * Adds a line to the bill. wholeAmount is true when the price was typed without a decimal point.
 */
public interface EventNewLine extends Event {
    BillItem getItem();

    Boolean getWholeAmount();
}
