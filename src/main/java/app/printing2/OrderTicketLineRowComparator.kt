package app.printing2

import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine

class OrderTicketLineRowComparator : Comparator<OrderTicketLine>{

  // Lines without a row number sort as row 0
  override fun compare(first: OrderTicketLine, second: OrderTicketLine): Int {
    // A null row number and row 0 compare equal.
    return compareValues(first.rowNumber ?: 0, second.rowNumber ?: 0)
  }
}
