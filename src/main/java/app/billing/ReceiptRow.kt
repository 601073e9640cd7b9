/*
 * A DocumentDescription built from four strings that also keeps a Bill.
 */
package app.billing

import com.torvifen.cassanova.bl.bill.entity.Bill

class ReceiptRow(
    reference: String, 
    description: String, 
    date: String, 
    name: String, val bill: Bill
) : DocumentDescription(reference, description, date, name)
