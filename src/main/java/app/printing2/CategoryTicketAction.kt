/*
 * Prints the header block of an order ticket each time it is invoked with a Category, which it
 * ignores; every printed value comes from the constructor. When enabled is false, nothing is
 * printed.
 */
package app.printing2

import com.torvifen.cassanova.bl.items.entity.Category
import com.torvifen.cassanova.bl.risto.entity.LinePerCourse
import com.torvifen.cassanova.bl.risto.entity.OrderTicket
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketType
import app.settings2.OrderTicketConfiguration

class CategoryTicketAction(
  private val enabled:Boolean,
  private val printer:ReceiptPrinter,
  private val orderTicket: OrderTicket,
  private val flag:Boolean,
  private val template: OrderTicketConfiguration?,
  private val linePerCourse:LinePerCourse) : (Category) -> Unit{
  override fun invoke(category: Category) {
    if(this.enabled){
      // Throws NullPointerException if enabled is true but template was passed as null.
      val orderTicketTemplate = this.template!!
      val printer = this.printer
      val orderTicket = this.orderTicket
      printer.printOrderHeader(
        orderTicket,
        this.flag,
        orderTicketTemplate
      )
      // TALLON tickets get only the order header, with no course header.
      if(orderTicket.orderTicketType != OrderTicketType.TALLON){
        printer.printCourseHeader(this.linePerCourse)
      }
    }
  }
}
