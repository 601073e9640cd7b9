/*
 * Turns the current bill into order tickets of type TALLON and prints them, grouped by printer.
 * reset reads the configured policy and either flags a question, does nothing, or builds tickets.
 * To build them, it copies the bill into an in-memory order with its user, note, variation, rows
 * and menu components, then works out the status and code and asks TicketBuilder for tickets. When
 * a new code was generated, it also advances the persisted progressive number. The tickets wait in
 * orderTickets until execute prints them through printTallons, which runs one task per printer and
 * waits for all of them. Failed tickets replace orderTickets and become a StepError, and stop runs
 * the step again so that only those tickets are printed.
 */
package app.procedure

import android.content.Context
import android.content.res.Resources
import app.bill.totals.BillingUtils
import app.bill.totals.OrderTicketLineMapper
import app.bill.totals.TicketBuilder
import app.ordering.SkuOrderComparator
import app.payment.ReceiptHelper
import app.pos.resources.StringResources
import app.printing.OrderTicketToPrint
import app.printing.PrintTask
import app.printing.PrintTicketCallable
import app.printing.PrintTicketFunction
import app.printing2.PrinterException
import app.res.ResourceIds
import app.res.StringIds
import app.settings2.OrderTicketConfigLoader
import app.settings2.OrderTicketConfiguration
import app.sorting.ServiceException
import app.support.BillUtils
import printing.TallonPrintPolicy
import app.util5.DeviceLicenseUtils
import app.util5.ResourceHelper
import app.model.VariationType
import com.torvifen.cassanova.bl.items.entity.impl.SalesModeImpl
import com.torvifen.cassanova.bl.items.entity.impl.SkuImpl
import com.torvifen.cassanova.bl.risto.entity.Order
import com.torvifen.cassanova.bl.risto.entity.OrderItem
import com.torvifen.cassanova.bl.risto.entity.OrderItemOptionValue
import com.torvifen.cassanova.bl.risto.entity.OrderTicket
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderStatus
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketStatus
import com.torvifen.cassanova.bl.risto.entity.enumeration.OrderTicketType
import com.torvifen.cassanova.bl.risto.entity.impl.OrderImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemImpl
import com.torvifen.cassanova.bl.risto.entity.impl.OrderItemOptionValueImpl
import com.torvifen.cassanova.lite.ui.application.App
import com.torvifen.cassanova.manager.CurrentOperatorManager
import com.torvifen.cassanova.manager.RistoSettingsStore
import com.torvifen.cassanova.procedure.statemachine.entity.StepError
import com.torvifen.cassanova.procedure.statemachine.entity.impl.StepErrorImpl
import com.torvifen.cassanova.workstation.WorkstationPrintResponseFailure
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import payment.FunctionDispatcher
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.LinkedList

/**
 * A step of a BaseProcedure state machine that is also its own StepCallback, so the results
 * reaching onStepResult decide whether the procedure moves on, pauses for a question or fails.
 */
public abstract class OrderTicketStep(stateMachine: BaseProcedure, context: Context) : BaseStep(stateMachine, context), StepCallback {

    /**
     * Tickets waiting to print, keyed by the keys TicketBuilder returns; null or empty means there
     * is nothing to print. After a failed print it holds only the failed tickets, keyed by
     * workstation id, so a restart reprints just those.
     */
    @JvmField
    var orderTickets: Map<String, OrderTicket>? = null

    /**
     * Set by reset when the policy is ASK. While it is true, execute prints nothing and a null
     * result saves the procedure state instead of moving to the next step.
     */
    @JvmField
    var askPending: Boolean = false

    /**
     * Read once when the step is built, and used by reset for tallonWithReceipt and the policy;
     * the numbering code below reads the store's configuration afresh instead.
     */
    @JvmField
    val ticketConfiguration: OrderTicketConfiguration = RistoSettingsStore.getInstance().orderTicketConfiguration

    /**
     * Maps a step result to the procedure's next move: null means success, and anything else must
     * be a StepError.
     */
    final override fun onStepResult(result: Any?) {
        // A non-null result of any other type makes this cast throw.
        val error: StepError? = result as StepError?

        if (error == null) {
            if (!askPending) {
                // Tutto ok
                this.dispatchNext(this.getNext())
            } else {
                // No tallon has been built yet when the ask path is taken: the listeners get the
                // step's input request.
                this.stateMachine.saveState(null)
            }
        } else {
            this.dispatchError(error)
        }
    }

    /**
     * Does the printing work and reports failure as a return value: null when there is nothing to
     * report, a StepErrorImpl when a print fails.
     */
    final override fun execute(): Any? {
        try {
            // In ask mode no tickets were built, so there is nothing to print yet.
            if (askPending) {
                return null
            }

            // Returns null both when orderTickets is empty and when every printer succeeded.
            return this.printTallons()
        } catch (e: PrinterException) {
            // A PrinterException raised while printing becomes a step error whose message is
            // chosen from the exception's error code.
            return StepErrorImpl().also {
                it.message = BillingUtils.getPrinterErrorMessage(e.errorCode, this.context)
            }
        }
    }

    /**
     * Rebuilds the step's state from the current bill, then either runs the step or passes
     * straight to the next one. The fields are cleared first so nothing from a previous run
     * survives, and the tickets are stored before the step runs because printTallons reads
     * orderTickets.
     */
    final override fun reset() {
        started = false
        orderTickets = null
        askPending = false

        // Genera il tallone di cassa prima del documento commerciale.
        var mustStart = false
        // Tallons are made only when the configuration wants them with the receipt and no bill
        // item is a risto item. A bill with null items also passes, because any on null yields
        // null, which is not true.
        if (ticketConfiguration.tallonWithReceipt && this.bill.items?.any { ReceiptHelper.isRistoItem(it) } != true) {
            when (ticketConfiguration.fenteMexTallonPolicyOption) {
                // Only flags the question here; mustStart stays false, so the branch at the end
                // dispatches to the next step.
                TallonPrintPolicy.ASK -> askPending = true
                TallonPrintPolicy.NEVER -> {
                    // Nessun tallone.
                }
                // Builds an in-memory order that mirrors the bill, turns it into tickets and
                // stores them for execute.
                TallonPrintPolicy.ALWAYS -> {
                    // Its prefix and nextNumber supply the fallback order code further down.
                    val configurationReader = RistoSettingsStore.getInstance().orderTicketConfiguration
                    // A single course: current and max course are both set to 1, which the status
                    // logic below depends on.
                    val maxCourse = 1

                    // The order takes the bill's id and starts with an empty, mutable item list
                    // that the loop below fills.
                    val helper = OrderImpl().
                        setOrderItems(LinkedList<OrderItem>()).
                        setId(this.bill.id) as Order

                    // Crea un ordine associato all'utente.
                    if (this.bill.idUserApp != null && this.bill.user != null) {
                        // The app user fills both the user and the collector role, and only when
                        // both idUserApp and user are set. Otherwise the current operator, if
                        // there is one, fills both roles; with none, the order has no user.
                        helper.setCollectorUser(this.bill.user)
                        helper.setUser(this.bill.user)
                        helper.setIdUser(this.bill.idUserApp)
                        helper.setIdCollectorUser(this.bill.idUserApp)
                    } else {
                        val op = CurrentOperatorManager.getInstance().currentOperator
                        if (op != null) {
                            helper.setCollectorUser(op)
                            helper.setUser(op)
                            helper.setIdUser(op.id)
                            helper.setIdCollectorUser(op.id)
                        }
                    }

                    // Note parts are joined with newlines in this order: bill name, order
                    // placeholder, take-away mark, free note. For example, a named take-away bill
                    // gives two lines.
                    val noteBuilder = StringBuilder()
                    if (!this.bill.description.isNullOrEmpty()) {
                        if (noteBuilder.isNotEmpty()) {
                            noteBuilder.append("\n")
                        }
                        noteBuilder.append(ResourceHelper.getFormattedString(StringResources.printer_bill_bill_name, this.bill.description))
                    }
                    if (!this.bill.orderPlaceholder.isNullOrEmpty()) {
                        if (noteBuilder.isNotEmpty()) {
                            noteBuilder.append("\n")
                        }
                        noteBuilder.append("${ResourceHelper.getString(StringResources.totem_order_placeholder)}: ${this.bill.orderPlaceholder}")
                    }
                    // Only an explicit true adds the take-away line; null counts as not take-away.
                    if (this.bill.takeAway == true) {
                        if (noteBuilder.isNotEmpty()) {
                            noteBuilder.append("\n")
                        }
                        noteBuilder.append(ResourceHelper.getString(StringResources.take_away))
                    }
                    if (!this.bill.note.isNullOrEmpty()) {
                        if (noteBuilder.isNotEmpty()) {
                            noteBuilder.append("\n")
                        }
                        noteBuilder.append(this.bill.note)
                    }

                    // The opening time is the moment reset runs, not any time stored on the bill.
                    helper.setOpeningTime(Date())
                    helper.setAmount(this.bill.amount)
                    helper.setCurrentCourse(maxCourse)
                    helper.setMaxCourse(maxCourse)
                    helper.setSeatsBusy(0)
                    helper.setCoverCharge(null)
                    // Provisional: the code is set again once the status has been worked out.
                    helper.setCode(this.bill.tallonIdentifier)

                    // An empty builder gives a null note rather than an empty one.
                    helper.setNote(if (noteBuilder.isEmpty()) null else noteBuilder.toString())
                    // The sales mode comes from the first bill item only, and is null when there
                    // are no items.
                    helper.setIdSalesMode(this.bill.items?.firstOrNull()?.takeIf { it != null }?.idSalesMode)
                    helper.setIdCustomer(this.bill.idCustomer)
                    helper.setCustomer(this.bill.customer)
                    // Customer and organization are copied both as ids and as objects, so the
                    // order carries whatever the bill holds, nulls included.
                    helper.setIdOrganization(this.bill.idOrganization)
                    helper.setOrganization(this.bill.organization)
                    helper.setLive(true)

                    // A customer, organization or fidelity-circuit variation row wins. Only if
                    // none exists is the first subtotal row that carries an amount or a percentage
                    // used. The chosen row's variation fields become the order's.
                    val orderCourseVariationBillItem = this.bill.items?.find {
                        it?.variationType == VariationType.CUSTOMER ||
                                it?.variationType == VariationType.ORGANIZATION ||
                                it?.variationType == VariationType.FIDELITY_CIRCUIT
                    } ?: this.bill.items?.find {
                        it?.subtotal == true && (it.variation != null || it.percentageVariation != null)
                    }
                    orderCourseVariationBillItem?.also {
                        helper.setVariationType(it.variationType)
                        helper.setVariation(it.variation)
                        helper.setPercentageVariation(it.percentageVariation)
                        helper.setPresetVariation(it.presetVariation)
                        helper.setIdPresetVariation(it.idPresetVariation)
                    }

                    if (this.bill.items != null) {
                        // counter numbers menu rows from 1 in sorted order. rowNumber numbers
                        // every kept bill row, and each menu component shares its parent's row
                        // number.
                        var counter = 0
                        var rowNumber = 0

                        // Righe ordinate, senza coperti e senza sku incompleti.
                        val sortedBillItems =
                                this.bill.items.filter { billItem -> billItem.coverCharge == null || billItem.coverCharge == false }.
                                filter { billItem -> billItem.sku?.id != null }.
                                filter { billItem -> billItem.sku?.descriptionLabel != null }.
                                sortedWith(SkuOrderComparator(3))

                        // Cover charges, rows without a sku id and rows without a description
                        // label were dropped before sorting, so they never get a row number or a
                        // ticket line.
                        for (billItem in sortedBillItems) {
                            // Example: sorted rows menu, dish, menu give menuNumber 1, null, 2.
                            if (billItem.menu) {
                                counter++
                            }

                            // The order row reuses the bill row's price both as price and as
                            // component price, along with its variation fields. Paid quantity
                            // defaults to 0 when the bill row has none.
                            val orderItem = OrderItemImpl().
                                    setIdOrder(helper.id).
                                    setCourse(helper.currentCourse).
                                    setPrice(billItem.price).
                                    setRowNumber(++rowNumber).
                                    setIdSku(billItem.idSku).
                                    setSku(billItem.sku).
                                    setNote(billItem.note).
                                    setPaidQuantity(billItem.orderItemPaidQuantity ?: 0).
                                    setIdSalesMode(billItem.idSalesMode).
                                    setIdUser(billItem.idUserRisto).
                                    setMenu(billItem.menu ?: false).
                                    setMenuNumber(if (billItem.menu) {
                                counter
                            } else {
                                null
                            }).
                                    setComposition(billItem.composition ?: false).
                                    setComponentPrice(billItem.price).
                                    setIdPresetVariation(billItem.idPresetVariation).
                                    setVariation(billItem.variation).
                                    setPercentageVariation(billItem.percentageVariation).
                                    setVariationType(billItem.variationType).
                                    apply {
                                        // La riga dell'ordine riprende l'id della riga del conto.
                                        setId(billItem.id)
                                        // Live defaults to true when the bill's live is null;
                                        // clock and last update come from the bill, not from the
                                        // row.
                                        setLive(this@OrderTicketStep.bill.live ?: true)
                                        setClock(this@OrderTicketStep.bill.clock)
                                        setLastUpdate(this@OrderTicketStep.bill.lastUpdate)
                                    }

                            // Weighed items become one piece with the bill quantity as weight. For
                            // example, 0.350 of an item sold by weight gives quantity 1 and weight
                            // 0.350, while other items keep their quantity.
                            if (billItem.sku.item?.soldByWeight == true) {
                                orderItem.setQuantity(BigDecimal(1))
                                orderItem.setWeight(billItem.quantity)
                            } else {
                                orderItem.setQuantity(billItem.quantity)
                            }

                            // Each bill option value becomes an order option value bound to this
                            // row, built with the bill's clock, last update and live and a newly
                            // generated uuid.
                            if (billItem.billItemOptionValue != null && billItem.billItemOptionValue.isNotEmpty()) {
                                var optionValues = ArrayList<OrderItemOptionValue>()

                                for (billItemOptionValue in billItem.billItemOptionValue) {
                                    optionValues.add(OrderItemOptionValueImpl(
                                            orderItem.id,
                                            orderItem,
                                            billItemOptionValue.percentagePrice,
                                            billItemOptionValue.idOptionValue,
                                            billItemOptionValue.optionValue,
                                            billItemOptionValue.price,
                                            this.bill.clock,
                                            this.bill.lastUpdate,
                                            this.bill.live,
                                            orderItem.idSalesPoint,
                                            DeviceLicenseUtils.newUuid()))
                                }

                                // The list is set only when the bill row has options; otherwise
                                // the row's option list is left untouched.
                                orderItem.setOrderItemOptionValues(optionValues)
                            }

                            // The menu components of this row, built from billItemCourseSku; it
                            // stays empty for plain rows.
                            val orderItems = ArrayList<OrderItem>()
                            if (billItem.billItemCourseSku != null) {
                                for (billItemCourseSku in billItem.billItemCourseSku) {
                                    // The component's sku is copied field by field into a new
                                    // SkuImpl, so assigning billItemCourseSkuId below leaves the
                                    // bill's own sku object unchanged.
                                    val skuCleanIds = SkuImpl(
                                        billItemCourseSku.sku.idItem,
                                        billItemCourseSku.sku.descriptionLabel,
                                        billItemCourseSku.sku.descriptionReceipt,
                                        billItemCourseSku.sku.descriptionOrderTicket,
                                        billItemCourseSku.sku.barcode,
                                        billItemCourseSku.sku.code,
                                        billItemCourseSku.sku.item,
                                        billItemCourseSku.sku.stockConfig,
                                        billItemCourseSku.sku.skuOptionValues,
                                        billItemCourseSku.sku.externalId,
                                        billItemCourseSku.sku.local,
                                        billItemCourseSku.sku.position,
                                        billItemCourseSku.sku.price,
                                        billItemCourseSku.sku.billItemCourseSkuId,
                                        billItemCourseSku.sku.quantityInMenu,
                                        billItemCourseSku.sku.idCourse,
                                        billItemCourseSku.sku.menuId,
                                        billItemCourseSku.sku.costs,
                                        billItemCourseSku.sku.skuSupplierCodes,
                                        billItemCourseSku.sku.localizedDescriptionLabel,
                                        billItemCourseSku.sku.localizedDescriptionLabels,
                                        billItemCourseSku.sku.clock,
                                        billItemCourseSku.sku.lastUpdate,
                                        billItemCourseSku.sku.live,
                                        billItemCourseSku.sku.idSalesPoint,
                                        billItemCourseSku.sku.id
                                    )
                                    // A component sku without a billItemCourseSkuId gets a fresh
                                    // uuid.
                                    if (skuCleanIds.billItemCourseSkuId == null) {
                                        skuCleanIds.setBillItemCourseSkuId(DeviceLicenseUtils.newUuid())
                                    }

                                    // Among its arguments are the parent's row number, note, sales
                                    // mode, user and id, plus a copy of the parent row made
                                    // through BillUtils.copyParcelable. The value derived from the
                                    // course is its position plus 1: position 2 gives 3, and a
                                    // missing course gives 1.
                                    val orderItemCourseSku = OrderItemImpl(
                                        helper.id,
                                        false,
                                        billItemCourseSku.quantity,
                                        (billItemCourseSku.course?.position ?: 0) + 1,
                                        billItemCourseSku.price,
                                        null,
                                        rowNumber,
                                        skuCleanIds.id,
                                        skuCleanIds,
                                        billItem.note,
                                        billItem.orderItemPaidQuantity ?: 0,
                                        SalesModeImpl().apply { setId(billItem.idSalesMode) },
                                        billItem.idSalesMode,
                                        billItem.idUserRisto,
                                        orderItem.user,
                                        false,
                                        orderItem.id,
                                        BillUtils.copyParcelable(orderItem) as OrderItem,
                                        billItemCourseSku.idCourse,
                                        billItemCourseSku.course,
                                        billItemCourseSku.multiplier,
                                        null,
                                        null,
                                        emptyList(),
                                        null,
                                        billItem.composition,
                                        billItemCourseSku.componentPrice,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        this.bill.clock,
                                        this.bill.lastUpdate,
                                        this.bill.live ?: true,
                                        this.bill.idSalesPoint,
                                        billItemCourseSku.id
                                    )

                                    // The bill component's id is reused when present, otherwise a
                                    // fresh uuid, so the row has an id before its option values
                                    // refer to it.
                                    if (billItemCourseSku.id != null) {
                                        orderItemCourseSku.setId(billItemCourseSku.id)
                                    } else {
                                        orderItemCourseSku.setId(DeviceLicenseUtils.newUuid())
                                    }

                                    // The same weight rule as for the parent row, applied to the
                                    // component quantity.
                                    if (billItemCourseSku.sku.item.soldByWeight) {
                                        orderItemCourseSku.setQuantity(BigDecimal(1))
                                        orderItemCourseSku.setWeight(billItemCourseSku.quantity)
                                    } else {
                                        orderItemCourseSku.setQuantity(billItemCourseSku.quantity)
                                    }

                                    val optionValues2 = ArrayList<OrderItemOptionValue>()
                                    if (billItemCourseSku.billItemCourseSkuOptionValue != null) {
                                        for (option in billItemCourseSku.billItemCourseSkuOptionValue) {
                                            // An option whose live is null is marked live on the
                                            // bill's own option object; then only live options are
                                            // copied onto the component.
                                            if (option.live == null) {
                                                option.setLive(true)
                                            }
                                            if (option.live) {
                                                val orderItemOptionValue = OrderItemOptionValueImpl().
                                                        setIdOrderItem(orderItemCourseSku.id).
                                                        setOptionValue(option.optionValue).
                                                        setIdOptionValue(option.idOptionValue).
                                                        setPrice(option.price).
                                                        setLive(option.live).
                                                        setId(option.id)

                                                @Suppress("UNCHECKED_CAST")
                                                optionValues2.add(orderItemOptionValue as OrderItemOptionValue)
                                            }
                                        }
                                    }
                                    // The component always gets a list, which may be empty.
                                    orderItemCourseSku.setOrderItemOptionValues(optionValues2)

                                    @Suppress("UNCHECKED_CAST")
                                    orderItems.add(orderItemCourseSku)
                                }
                            }

                            // The parent row keeps its components as menu entries, and the same
                            // objects are also added to the order below.
                            @Suppress("UNCHECKED_CAST")
                            orderItem.setMenuEntriesOrderItems(orderItems as List<OrderItem>?)

                            // The order's list is flat: each parent row is followed by its
                            // components, so a menu with two dishes adds three rows.
                            helper.orderItems.add(orderItem)
                            helper.orderItems.addAll(orderItems)
                        }
                    }

                    // Stato dell'ordine in base alle portate.
                    val statusButt =
                        if (helper.orderItems == null || helper.orderItems.size <= 0 || helper.status.equals(OrderStatus.WAITING_FOR_BILL.toString(), true)) {
                            // No rows, or a status that already reads WAITING_FOR_BILL ignoring
                            // case, gives WAITING_FOR_BILL.
                            OrderStatus.WAITING_FOR_BILL
                        } else {
                            // maxCourse was set to 1 above; the fold over row courses is used only
                            // if that value reads back as null.
                            val maxCourseButt: Int =
                                helper.maxCourse ?: (helper.orderItems?.fold(0) { max, item -> if (item.course > max) item.course else max } ?: 0)
                            val currentCourseButt: Int? = helper.currentCourse

                            // A null current course, or one that differs from the max, gives
                            // SERVED; equal values give NO_SEGUE. With both set to 1 above, a
                            // non-empty order ends up NO_SEGUE.
                            if (currentCourseButt == null || maxCourseButt !=
                                    currentCourseButt!!.toInt()
                            ) {
                                // Ordine servito.
                                OrderStatus.SERVED
                            } else {
                                // Ordine terminato.
                                OrderStatus.NO_SEGUE
                            }
                        }
                    helper.setStatus(statusButt.toString())
                    helper.setOrderTicketStatus(OrderTicketStatus.PROCESSED.toString())

                    // Il codice dell'ordine potrebbe non essere presente.
                    helper.setCode(if (this.bill.tallonIdentifier != null) {
                        // The bill's stored code wins, so running reset again on the same bill
                        // reuses the code saved at the end of this block. Otherwise the code is
                        // the prefix plus the current nextNumber, read before the counter
                        // advances: prefix T and next number 12 give T12.
                        this.bill.tallonIdentifier
                    } else {
                        configurationReader.prefix + configurationReader.nextNumber
                    })

                    val tickets = try {
                        // Only live rows become ticket lines. Menu header rows and rows whose
                        // parent menu row is a composition are left out, so plain rows and
                        // components of ordinary menus remain.
                        TicketBuilder.buildOrderTickets(
                                helper,
                                helper.
                                orderItems?.
                                filter { it.live }?.
                                filter {
                                    // Esclude i menu e i componenti delle composizioni.
                                    !(it.menu ?: false) &&
                                    !(it.menuOrderItem?.composition ?: false)
                                }?.
                                map(OrderTicketLineMapper::toOrderTicketLine) ?: emptyList())
                    } catch (e: ServiceException) {
                        // reset does not catch this, so it leaves reset before orderTickets is set
                        // or the counter advances.
                        throw PrinterException(0)
                    }

                    // Crea il codice del tallone, se possibile.
                    if (!tickets.keys.isEmpty() && this.bill.tallonIdentifier == null) {
                        // The counter advances only when tickets exist and the code was freshly
                        // generated. It wraps to 1 once it reaches maxNumber: with max 99, next
                        // number 99 becomes 1 and 5 becomes 6.
                        val configurationReader = RistoSettingsStore.getInstance().orderTicketConfiguration
                        val nextNumero: Int = configurationReader.nextNumber
                        val maxNumero: Int = configurationReader.maxNumber

                        if (nextNumero >= maxNumero) {
                            configurationReader.nextNumber = 1
                        } else {
                            configurationReader.nextNumber = nextNumero + 1
                        }

                        // Salva il prossimo numero progressivo e ricarica la configurazione.
                        val custom = RistoSettingsStore.getInstance()
                        val app: App = custom.app
                        // The whole configuration is written back under these keys with the
                        // advanced nextNumber. apply updates the in-memory preferences at once and
                        // writes to disk in the background.
                        app.getSharedPreferences("preferences:order_ticket_configuration", Context.MODE_PRIVATE).edit()
                            .putBoolean("ORDER_TICKET_CONFIGURATION_TALLON_WITH_RECEIPT", configurationReader.tallonWithReceipt)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_TALLON_WITH_BILL", configurationReader.tallonWithBill)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_PRINT_RISTO_NOTE", configurationReader.printRistoNote)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_COPY_ORDER_NOTE_ON_DOCUMENT", configurationReader.copyOrderNoteOnDocument)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_COPY_ORDER_ITEM_NOTE_ON_DOCUMENT", configurationReader.copyOrderItemNoteOnDocument)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_PRINT_CATEGORY_ALWAYS", configurationReader.printCategoryAlways)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_PRINT_PIECES_COUNT_ALWAYS", configurationReader.printPiecesCountAlways)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_TALLON_PRINT_DIRECT", configurationReader.tallonPrintDirect)
                            .putInt("ORDER_TICKET_CONFIGURATION_NEXT_NUMBER", configurationReader.nextNumber)
                            .putInt("ORDER_TICKET_CONFIGURATION_MAX_NUMBER", maxNumero)
                            .putString("ORDER_TICKET_CONFIGURATION_PREFIX", configurationReader.prefix)
                            .putInt("ORDER_TICKET_CONFIGURATION_UPPER_SPACE", configurationReader.upperSpace)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_ITEM_UPPER_CASE", configurationReader.itemUpperCase)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_ITEM_OPTION_UPPER_CASE", configurationReader.itemOptionUpperCase)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_ITEM_OPTION_STYLE_BOLD", configurationReader.itemOptionStyleBold)
                            .putBoolean("ORDER_TICKET_CONFIGURATION_ITEM_OPTION_DIMENSION_DOUBLE", configurationReader.itemOptionDimensionDouble)
                            .putString("ORDER_TICKET_CONFIGURATION_PARKED_BILL_TALLON_POLICY_OPTION", configurationReader.fenteMexTallonPolicyOption.toString())
                            .putBoolean("ORDER_TICKET_CONFIGURATION_CUT_CATEGORY", configurationReader.cutCategory)
                            .apply()
                        // The store's configuration is replaced with what
                        // OrderTicketConfigLoader.load returns, so later reads through the store
                        // see the new object.
                        custom.orderTicketConfiguration = OrderTicketConfigLoader.load(app)

                        // Saving the code on the bill sends the next reset down the stored-code
                        // branch, so the same bill does not consume another number.
                        this.bill.setTallonIdentifier(helper.code)
                    }

                    // Every ticket is marked TALLON; the !! holds because each key comes from the
                    // same map.
                    for (rag in tickets.keys) {
                        tickets[rag]!!.setOrderTicketType(OrderTicketType.TALLON)
                    }

                    orderTickets = tickets
                    // mustStart is true only when at least one ticket was built.
                    mustStart = tickets.isNotEmpty()
                }
            }
        }

        // Ask mode, NEVER, a bill with risto items, or no tickets built all end in the else branch
        // without printing.
        if (mustStart) {
            this.start()
            StepNavigator.execute(this)
        } else {
            // Nulla da stampare.
            this.dispatchNext(this.getNext())
        }
    }

    /** @see BaseStep.getStepName
     */
    final override fun getStepName(): String {
        return context.getString(StringIds.order_ticket)
    }

    /** @see BaseStep.stop
     */
    final override fun stop() {
        // Clears started, restarts the step and runs it again, which prints whatever orderTickets
        // holds at that moment; after a failure, that means only the failed tickets.
        started = false

        // Riavvia lo step e lo esegue in modo asincrono.
        this.start()
        StepNavigator.execute(this)
    }

    /**
     * Prints all pending tickets, one job per printer, and blocks until every job has ended. It
     * returns an error listing the failed workstations, or null.
     */
    fun printTallons(): StepErrorImpl? {
        // Gli errori di stampa sono restituiti come risultato dello step.
        val pending = orderTickets
        if (pending != null && pending.isNotEmpty()) {
            val procedure = PrintTicketFunction(this.context)

            // Un job di stampa per ogni stampante.
            val total = HashMap<Any?, MutableList<OrderTicketToPrint>>()
            // Groups tickets by idPrinter, keeping each map key with its ticket. Three tickets,
            // two on one printer and one on another, give two lists and therefore two print jobs.
            for (pair in pending) {
                if (!total.containsKey(pair.value.idPrinter)) {
                    total.put(pair.value.idPrinter, ArrayList<OrderTicketToPrint>())
                }
                val foo: MutableList<OrderTicketToPrint>? = total.get(pair.value.idPrinter)
                foo?.add(OrderTicketToPrint(pair.value, pair.key))
            }

            val promises: MutableList<Single<*>> = arrayListOf()
            for (arr in total.values) {
                // Each printer's list becomes one PrintTask subscribed on the io scheduler, so the
                // printers work in parallel once the tasks are zipped.
                promises.add(Single.fromCallable(PrintTask(arr, procedure, context, 0)).subscribeOn(Schedulers.io()))
            }

            val result: Single<*> = if (promises.isEmpty()) {
                Single.fromCallable(PrintTicketCallable())
            } else {
                // The printers' result lists, zipped and flattened into one list.
                Single.zip(promises) { results -> results.toList() }
                    .map { it as List<*> }
                    .map { FunctionDispatcher(1).invoke(it) as List<*> }
            }

            // blockingGet holds the calling thread until every printer's task has finished; an
            // error from any task is raised here instead of returning a list.
            val ret = result.blockingGet() as List<*>

            // Only WorkstationPrintResponseFailure elements count as failures; every other element
            // is treated as success.
            if (ret.filterIsInstance<WorkstationPrintResponseFailure>().isNotEmpty()) {
                val errors = ret.filterIsInstance<WorkstationPrintResponseFailure>()

                // Conserva i talloni con errore.
                val map = HashMap<Any?, Any?>()
                // The failed tickets, keyed by workstation id, replace the pending map. If two
                // failures share a workstation id, only the later ticket is kept.
                errors.forEach { map[it.workstationId] = it.orderTicket }

                @Suppress("UNCHECKED_CAST")
                this.orderTickets = map.toMap() as Map<String, OrderTicket>

                // For example, failures on workstations A and B give the text "A, B" and a count
                // of 2 for the plural resource.
                val errorList = "" + errors.joinToString(transform = { it.workstationId })
                val builder = StringBuilder()
                        .append(context.getString(StringIds.info_dialog_msg_print_tallon_error)).append('\n')
                // Without resources, only the fixed message and its newline remain.
                val resources: Resources? = ResourceHelper.resources
                val quantityString = if (resources != null) {
                    resources.getQuantityString(ResourceIds.workstation_print_error, errors.size, errorList)
                } else {
                    ""
                }

                return StepErrorImpl().apply {
                    message = builder.append(quantityString).toString()
                }
            }
        }

        // Null both when nothing was pending and when no printer failed.
        return null
    }
}
