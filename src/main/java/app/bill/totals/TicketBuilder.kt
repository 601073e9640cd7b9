package app.bill.totals

import bindings.WorkstationBindingType
import com.torvifen.cassanova.bl.postazioni.entity.Workstation
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationBindingFilterImpl
import com.torvifen.cassanova.bl.postazioni.entity.impl.WorkstationFilterImpl
import com.torvifen.cassanova.bl.risto.entity.LinePerCourse
import com.torvifen.cassanova.bl.risto.entity.Order
import com.torvifen.cassanova.bl.risto.entity.OrderTicket
import com.torvifen.cassanova.bl.risto.entity.OrderTicketLine
import com.torvifen.cassanova.bl.risto.entity.Table
import com.torvifen.cassanova.bl.risto.entity.impl.LinePerCourseImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderTicketImpl
import com.torvifen.cassanova.bl.risto.entity.impl.TableFilterImpl
import com.torvifen.cassanova.manager.RistoSettingsStore
import com.torvifen.cassanova.storage.StorageHandle
import app.db.migration.DatabaseManager
import app.billing.SwitchFunction
import app.printing2.PrinterException
import app.exceptions.StorageException
import app.support.BillUtils
import com.torvifen.cassanova.bl.postazioni.entity.WorkstationBinding
import java.util.Collections
import java.util.LinkedList

/**
 * Builds the order tickets for each workstation.
 *
 */
object TicketBuilder {
    /**
     * @param order the order
     * @return the map of the tickets mapped by workstation id
     * @throws PrinterException
     */
    @JvmStatic
    @Throws(PrinterException::class)
    fun buildOrderTickets(order: Order, orderTicketLines: List<OrderTicketLine>): HashMap<String, OrderTicket> {
        // StorageException from any lookup below becomes PrinterException(0), so callers only
        // handle PrinterException.
        try {

            // Set of tickets (one for each workstation) mapped by workstation id
            val mapTickets = HashMap<String, OrderTicket>()

            //retrieve the workstations for the order
            val filter = WorkstationFilterImpl()
            // Only enabled, active workstations get tickets, and only these are checked in the
            // production-exclusivity test below.
            filter.enabled = true
            filter.active = true
            val workstations = StorageHandle.getWorkstations(filter)

            //fill the ticket for each workstation
            for (workstation in workstations.records as Collection<Workstation>) {
                // Every line is matched against every workstation, so one line can appear on
                // several tickets, one per bound workstation.
                for (orderTicketLine in orderTicketLines) {

                    //get the workstation bindings linked to the specific item (pointed by the orderLine)
                    var wbFilter = WorkstationBindingFilterImpl()
                    wbFilter.enabled = true
                    wbFilter.idWorkstations = arrayOf(workstation.getId())
                    wbFilter.idItems = arrayOf(orderTicketLine.sku.item.id)
                    var wbs = StorageHandle.getWorkstationBindings(wbFilter)


                    //if there's no binding for the specific item
                    if (wbs.totalCount != null && wbs.totalCount == 0) {

                        //get the bindings by category instead
                        wbFilter = WorkstationBindingFilterImpl()
                        wbFilter.enabled = true
                        wbFilter.idWorkstations = arrayOf(workstation.getId())
                        wbFilter.idCategories = arrayOf(orderTicketLine.sku.item.idCategory)
                        wbs = StorageHandle.getWorkstationBindings(wbFilter)
                    }

                    //for each workstation to be included into the ticket
                    for (wb in wbs.records as Collection<WorkstationBinding>) {
                        // A production binding must be exclusive. If another active workstation
                        // also has a production binding for the same item, PrinterException(16)
                        // aborts the whole build.
                        if (wb.bindingType == WorkstationBindingType.PRODUCTION.toString()) {

                            var otherWorkstations : Collection<Workstation> = workstations.records as Collection<Workstation>
                            for(otWs in otherWorkstations) {
                                if(otWs.id != workstation.id ) {
                                    val wbFilter2 = WorkstationBindingFilterImpl()
                                    wbFilter2.enabled = true
                                    wbFilter2.idWorkstations = arrayOf(otWs.id)

                                    // The exclusivity check uses the same key as this binding: the
                                    // item for an item binding, the category for a category
                                    // binding.
                                    if( wb.idItem != null ) {
                                        wbFilter2.idItems = arrayOf(orderTicketLine.sku.item.id)
                                    } else {
                                        wbFilter2.idCategories = arrayOf(orderTicketLine.sku.item.idCategory)
                                    }

                                    for(otherWb in StorageHandle.getWorkstationBindings(wbFilter2).records as Collection<WorkstationBinding>) {
                                        if( otherWb.bindingType == WorkstationBindingType.PRODUCTION.toString() ) {
                                            throw PrinterException(16)
                                        }
                                    }
                                }
                            }
                        }

                        //I work only for specific printers (mapping 1-1 between workstation and printer)
                        //If I don't already have for this workstation
                        val ticket: OrderTicket
                        // Tickets are keyed by the binding's workstation id, so all lines bound to
                        // one workstation share a single ticket.
                        if (mapTickets.containsKey(wb.workstation.id)) {
                            ticket = mapTickets[wb.workstation.id]!!
                        } else {

                            //The order can refer to a table to be retrieved eventually
                            var oTable: Table? = null
                            // The table is looked up only when a ticket is first created. Its name
                            // is used only when exactly one table matches the id. Otherwise the
                            // ticket gets no table name.
                            if (order.idTable != null) {
                                val tablesFilter = TableFilterImpl()
                                tablesFilter.setId(arrayOf(order.idTable!!))

                                val database = DatabaseManager.getInstance().acquire()
                                // The release sits in finally so the acquired database is returned
                                // even if getTables throws.
                                try {
                                    val tables = StorageHandle.findTables(tablesFilter, database)

                                    if (tables.totalCount!= null && tables.totalCount == 1) {
                                        oTable = tables.records.iterator().next() as Table
                                    }
                                } finally {
                                    DatabaseManager.getInstance().release()
                                }
                            }

                            //I create a new order ticket and I link it to the respective printer
                            ticket = OrderTicketImpl(
                                    order.user,
                                    LinkedList(),
                                    order.seatsBusy,
                                    false,
                                    wb.workstation.idPrinter,
                                    null,
                                    null,
                                    null,
                                    null,
                                    null,
                                    if (oTable == null) null else oTable!!.name,
                                    order.code,
                                    order.note,
                                    wb.workstation?.name,
                                    null)

                            mapTickets[wb.workstation.id] = ticket
                        }

                        //I create the converted order line
                        val convertedLine = BillUtils.toOrderTicketLineImpl(orderTicketLine)
                        // Global lines count for removal below: a ticket made only of global lines
                        // is dropped.
                        convertedLine.setGlobalTicket(wb.bindingType == WorkstationBindingType.GLOBAL.toString())
                        if( wb.bindingType != WorkstationBindingType.PRODUCTION.toString() ) {
                            convertedLine.prod = false
                        } else {
                            convertedLine.prod = true
                            // The ticket's prod flag is only ever set to true here, so one
                            // production line marks the whole ticket.
                            ticket.prod = true
                        }

                        //I check if the order ticket already has a course list accepting this line
                        var linePerCourse: LinePerCourse? = null
                        for (lpc in ticket.linesPerCourse) {
                            // A course list accepts only lines with the same course. The first
                            // matching list in order wins, so lines never go past it.
                            if (lpc.course == convertedLine.course) {
                                linePerCourse = lpc
                                break
                            }
                        }

                        //If not I create it
                        if (linePerCourse == null) {
                            val orderLines = LinkedList<OrderTicketLine>()
                            linePerCourse = LinePerCourseImpl(convertedLine.course, orderLines)
                            ticket.linesPerCourse.add(linePerCourse)
                        } else {
                            // An existing course list may hold a null line list. It is replaced
                            // with an empty one before the add below.
                            var orderLines: MutableList<OrderTicketLine?>? = linePerCourse.getOrderTicketLineList()
                            if (orderLines == null) {
                                orderLines = LinkedList()
                                linePerCourse.setOrderTicketLineList(orderLines)
                            }
                        }

                        // I add the line to the list of ordered lines
                        linePerCourse.getOrderTicketLineList().add(convertedLine)
                    }
                }
            }

            // Keys are collected first and removed afterwards, because removing from mapTickets
            // while iterating its keys would throw ConcurrentModificationException.
            val objectsToRemove = LinkedList<String>()
            //Removing tickets whose lines are all global
            outerloop@ for (key in mapTickets.keys) {
                val tk = mapTickets[key]

                for (linePerCourse in tk!!.linesPerCourse) {
                    for (oTkl in linePerCourse.getOrderTicketLineList()) {
                        // Only an explicit false counts as non-global. Lines with a null
                        // globalTicket are treated like global ones. A ticket with no lines at all
                        // is also removed.
                        if (oTkl!!.globalTicket != null && oTkl.globalTicket == false) {
                            continue@outerloop
                        }
                    }
                }

                //if I reach this point all lines in the ticket have the global property
                //I remove this ticket
                objectsToRemove.add(key)
            }

            if (objectsToRemove.size > 0) {
                for (obj in objectsToRemove) {
                    mapTickets.remove(obj)
                }
            }

            //I sort the courses of each ticket
            for (key in mapTickets.keys) {
                val linePerCourseList = mapTickets[key]!!.linesPerCourse
                // Sorting happens after the global-only tickets are removed, so only tickets that
                // are returned get sorted.
                Collections.sort(linePerCourseList, Comparator { first, second -> SwitchFunction(1).invoke(first!!, second!!) as Int })
            }

            //If configured I remove from the tickets all courses without production lines
            val settingsStore = RistoSettingsStore.getInstance()
            // Preferences are read while holding the store's lock.
            val preferences = synchronized(settingsStore) { settingsStore.preferences }
            // With this setting, a course stays only if it has at least one production line. Empty
            // courses are removed too. The tickets themselves are kept even if they end up with no
            // courses.
            if (preferences.printGlobalTicketOnlyInCourseOfInterest){
                for (key in mapTickets.keys) {
                    val linePerCourseList = mapTickets[key]!!.linesPerCourse
                    val iterator = linePerCourseList.iterator()
                    while(iterator.hasNext()){
                        val lpc = iterator.next()
                        val itProdIter = lpc.getOrderTicketLineList().iterator()
                        var toRemove = true
                        while(itProdIter.hasNext()){
                            val kol = itProdIter.next()
                            if (kol.prod) {
                                toRemove = false
                                break
                            }
                        }
                        if(toRemove)
                            // iterator.remove() is used so the list can shrink during the scan
                            // without a ConcurrentModificationException.
                            iterator.remove()
                    }
                }
            }
            return mapTickets
        } catch (e: StorageException) {
            throw PrinterException(0)
        }
    }

}
