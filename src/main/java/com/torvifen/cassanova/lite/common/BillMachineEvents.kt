package com.torvifen.cassanova.lite.common

import app.ui.adapter.ItemType
import com.torvifen.cassanova.bl.keypad.statemachine.entity.Event
import variation.VariationMode
import java.math.BigDecimal

// The bill screen's events that BillMachine handles besides the keypad's lines and discounts.

/** Removes the rows at these indexes. */
class EventRemoveItems(val indexes: List<Int>) : Event

/** Changes the last removable row: its quantity, and a variation of the given mode and kind. */
class EventUpdateLastItem(
    val quantity: Int,
    val value: BigDecimal?,
    val mode: VariationMode,
    val operation: ItemType,
) : Event

/** Starts a new, empty bill. */
class EventReset : Event

/** Removes the last removable row. */
class EventRemoveLastItem : Event

/** Closes the rows so far with a subtotal row. */
class EventSubTotal : Event

/** Turns the last removable row into a refund. */
class EventRefundLastItem : Event

/** Re-reads the document settings into the bill (prices on the sales mode's department). */
class EventSetDocumentDetails : Event
