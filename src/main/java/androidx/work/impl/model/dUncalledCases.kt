/*
 * Picks one of many function bodies by the index a and runs it against the captured b and the
 * argument p1. The cases keep screen forms in step with their data, write form text back into the
 * entity held by a view model, and turn selections or flags into RxJava sources. Others rebuild
 * messaging-SDK renderings with the view's current colours and state, append an item to a bill,
 * register serializer elements, and attach a navigation listener. Each case casts b and p1 first,
 * so a wrong type throws ClassCastException. Any index without its own branch, 10 among them, runs
 * the final branch, which treats p1 as a NavController.
 */
package androidx.work.impl.model

import app.ui.adapter.SelectableArrayAdapter
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import android.view.inputmethod.EditorInfo.IME_ACTION_NEXT
import android.widget.AutoCompleteTextView
import androidx.navigation.NavController
import com.torvifen.cassanova.bl.bill.entity.Bill
import com.torvifen.cassanova.bl.bill.entity.impl.BillItemImpl
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.items.entity.TaxNature
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.payment.device.entity.AlroVio
import com.torvifen.cassanova.bl.service.entity.enumeration.ModuleName
import com.torvifen.cassanova.lite.common.AlroVioModelDescriptionData
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.viewmodel.DocumentsViewModel
import com.torvifen.cassanova.lite.viewmodel.PaymentDevicesViewModel
import com.torvifen.cassanova.storage.StorageHandle
import app.billing.DateRange
import common.DispatchingCallable
import app.billing.AlroVioInfo
import labels.paymentDeviceModelName
import app.ui.activity.BottomNavVisibilityListener
import app.payment2.AlroVioData
import state.StateHolder
import app.ui.BaseScreenFragment
import util.isModuleEnabled
import util.toAmount
import widgets.booleanToFlag
import widgets.filterItems
import widgets.getSelectedItem
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.syvator.SyvaTorView
import zendesk.ui.android.conversation.form.FormView

/**
 * Cases R8 merged into [d] besides case 10 (the wizard page's data leads to the progress screen):
 * callbacks of screens that no built file constructs (their only constructors, androidx/navigation/n_2.kt
 * and androidx/webkit/internal/k.kt, are left out), library internals and messaging-SDK lambdas. Kept out of the build.
 *
 * Runs one of several function bodies, chosen by [a], against the captured [b].
 */
class dUncalledCases(
    @JvmField val b: Any?,
    @JvmField val a: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Expression-bodied when: each branch's last expression is the result, which is Unit for cases
     * that only cause side effects.
     */
    override fun invoke(p1: Any?): Any? =
        when (a) {
            0 -> WorkSpecDao_Impl.a(b as WorkSpecDao_Impl, p1 as HashMap<*, *>)
            1 ->
                run {
                    val view = b as AutoCompleteTextView
                    val input = p1 as i3.a_2
                    // The adapter cast sits in a try. Any failure, whether a null adapter or one
                    // of another class, is logged as "Wrong adapter" and turned into null instead
                    // of propagating.
                    val adapter =
                        try {
                            view.adapter as SelectableArrayAdapter<*>
                        } catch (e: Throwable) {
                            gp.a_2.b("AutoCompleteTextView").a("Wrong adapter")
                            null
                        }
                    if (adapter == null) {
                        vi.m_2.INSTANCE
                    } else {
                        // The position must be set before selectedItem is read, because the item
                        // is looked up through it. A null item yields vi.m_2.INSTANCE, as a
                        // missing adapter does, instead of an Observable.
                        adapter.selectedPosition = input.c()
                        val item = adapter.selectedItem
                        if (item != null) io.reactivex.rxjava3.core.Observable.just(item) else vi.m_2.INSTANCE
                    }
                }
            2 ->
                run {
                    val fragment = b as CategoriesFragment
                    // The refresh indicator and the loading flag are both switched on here; this
                    // case does not switch them off.
                    fragment.binding.swipeRefresh.isRefreshing = true
                    fragment.loading = true
                    Unit
                }
            3 ->
                run {
                    val fragment = b as CompanyInfoFragment
                    val info = p1 as CompanyInfo
                    // Each field is rewritten only when its text differs from the data, compared
                    // as strings. setText replaces the content and fires text listeners, so
                    // identical values are skipped. For example, an empty field with a null brand
                    // compares "" to null, differs, and gets setText(null); a null text against a
                    // null brand is left alone.
                    if (fragment.binding.brand.text?.toString() != info.brand?.toString()) {
                        fragment.binding.brand.setText(info.brand)
                    }
                    if (fragment.binding.companyName.text?.toString() != info.name?.toString()) {
                        fragment.binding.companyName.setText(info.name)
                    }
                    if (fragment.binding.street.text?.toString() != info.street?.toString()) {
                        fragment.binding.street.setText(info.street)
                    }
                    if (fragment.binding.zipcode.text?.toString() != info.zipcode?.toString()) {
                        fragment.binding.zipcode.setText(info.zipcode)
                    }
                    if (fragment.binding.city.text?.toString() != info.city?.toString()) {
                        fragment.binding.city.setText(info.city)
                    }
                    if (fragment.binding.district.text?.toString() != info.district?.toString()) {
                        fragment.binding.district.setText(info.district)
                    }
                    if (fragment.binding.vatNumber.text?.toString() != info.vatNumber?.toString()) {
                        fragment.binding.vatNumber.setText(info.vatNumber)
                    }
                    // The fiscalCode field is compared with and filled from info.cf.
                    if (fragment.binding.fiscalCode.text?.toString() != info.cf?.toString()) {
                        fragment.binding.fiscalCode.setText(info.cf)
                    }
                    if (fragment.binding.phoneNumber.text?.toString() != info.phoneNumber?.toString()) {
                        fragment.binding.phoneNumber.setText(info.phoneNumber)
                    }
                    if (fragment.binding.country.text?.toString() != info.country?.toString()) {
                        fragment.binding.country.setText(info.country)
                    }
                    if (fragment.binding.email.text?.toString() != info.email?.toString()) {
                        fragment.binding.email.setText(info.email)
                    }
                    Unit
                }
            4 ->
                run {
                    val fragment = b as CustomerFragment
                    val input = p1 as i3.g
                    // The view model's holder is read through an unchecked cast. With no current
                    // customer, nothing changes and the vatNumber error stays.
                    val holder = fragment.viewModel.customer.holder as StateHolder<Any>
                    val value = holder.current()
                    if (value != null) {
                        val customer = value as Customer
                        // Empty text becomes a null tax code, while any other text, such as "X1",
                        // is stored as it is. The same customer instance is then passed back to
                        // holder.set after the change.
                        customer.setTaxCode(input.d().toString().takeIf { it.isNotEmpty() })
                        fragment.binding.vatNumber.error = null
                        holder.set(value)
                    }
                    Unit
                }
            5 ->
                run {
                    val fragment = b as DepartmentFragment
                    val input = p1 as i3.g
                    val holder = fragment.viewModel.department.holder as StateHolder<Any>
                    val value = holder.current()
                    if (value != null) {
                        val department = value as Department
                        // Empty text clears the amount limit to null; otherwise the text goes
                        // through toAmount. The edited department is written back to the holder.
                        department.amountLimit = input.d().toString().takeIf { it.isNotEmpty() }?.toAmount()
                        holder.set(value)
                    }
                    Unit
                }
            6 ->
                run {
                    val fragment = b as ItemFragment
                    val input = p1 as i3.g
                    val holder = fragment.viewModel.item.holder as StateHolder<Any>
                    val value = holder.current()
                    if (value != null) {
                        val item = value as Item
                        // Follows the same pattern as the customer case: empty text gives a null
                        // description, the field's error is cleared, and the item is set back.
                        item.description = input.d().toString().takeIf { it.isNotEmpty() }
                        fragment.binding.itemDescription.error = null
                        holder.set(value)
                    }
                    Unit
                }
            7 ->
                run {
                    val fragment: BaseScreenFragment = b as OrganizationFragment
                    // Only a false input closes the screen; true does nothing.
                    if (!(p1 as Boolean)) {
                        fragment.close()
                    }
                    Unit
                }
            8 ->
                run {
                    val data = p1 as AlroVioData
                    with(b as AlroVioFragment) {
                        if (binding.description.text?.toString() != data.description) {
                            binding.description.setText(data.description)
                        }
                        // A null selection yields a null deviceId, which differs from any non-null
                        // model and so triggers filtering. If both are null, the selector is left
                        // as it is.
                        if ((
                                binding.model.getSelectedItem()
                                    as AlroVioModelDescriptionData?
                            )?.deviceId != data.model
                        ) {
                            binding.model.filterItems { it.deviceId == data.model }
                        }
                        binding.printTicketOnPos.setVisibility(booleanToFlag(data.printTicketOnPosRequired))
                        // A null printTicketOnPos leaves the switch checked.
                        binding.printTicketOnPos.isChecked = data.printTicketOnPos ?: true
                        binding.ipAddressLayout.setVisibility(booleanToFlag(data.ipAddressRequired))
                        if (binding.ipAddress.text?.toString() != data.ipAddress) {
                            binding.ipAddress.setText(data.ipAddress)
                        }
                        binding.portLayout.setVisibility(booleanToFlag(data.portRequired))
                        // The port is compared as an Int. For example, text "8080" with port 8080
                        // is left alone. Empty or non-numeric text reads as null, so it is
                        // rewritten whenever the data has a port.
                        if (binding.port.text?.toString()?.toIntOrNull() != data.port) {
                            binding.port.setText(data.port?.toString())
                        }
                        if (binding.paymentTypeCreditCard.isChecked != data.paymentTypeCreditCard) {
                            binding.paymentTypeCreditCard.isChecked = data.paymentTypeCreditCard
                        }
                        if (binding.paymentTypeCashCard.isChecked != data.paymentTypeCashCard) {
                            binding.paymentTypeCashCard.isChecked = data.paymentTypeCashCard
                        }
                        // All three fields are reset to NEXT first, so that only one field ends up
                        // with DONE after the when below.
                        binding.port.imeOptions = IME_ACTION_NEXT
                        binding.ipAddress.imeOptions = IME_ACTION_NEXT
                        binding.description.imeOptions = IME_ACTION_NEXT
                        // DONE goes to the last field that is shown: the port if required, else
                        // the IP address, else the description. For example, with portRequired
                        // false and ipAddressRequired true, the IP address gets DONE and the port
                        // and description keep NEXT.
                        when {
                            data.portRequired -> { binding.port.imeOptions = IME_ACTION_DONE }
                            data.ipAddressRequired -> { binding.ipAddress.imeOptions = IME_ACTION_DONE }
                            else -> { binding.description.imeOptions = IME_ACTION_DONE }
                        }
                    }
                    Unit
                }
            // Compares b with the nature's code as strings; a null b matches only a null code.
            9 -> (b as String?) == ((p1 as TaxNature).code?.toString())
            11 ->
                run {
                    val model = b as DocumentsViewModel
                    val range = p1 as DateRange
                    // Each of the four sources is loaded with the same date range, in the order
                    // receipts, invoices, credit notes, orders. The resulting ObservableSources
                    // are handed to ii.e.k as one array.
                    ii.e.k(
                        arrayOf<io.reactivex.rxjava3.core.ObservableSource<*>>(
                            model.receiptsSource.load(range),
                            model.invoicesSource.load(range),
                            model.creditNotesSource.load(range),
                            model.ordersSource.load(range),
                        ),
                    ).j(pi.a_2.a, 4, io.reactivex.rxjava3.core.Flowable.bufferSize())
                }
            12 ->
                run {
                    val model = b as PaymentDevicesViewModel
                    val device = p1 as AlroVio
                    // An INGENICO_EMV_IT device maps to n.c instead of a AlroVioInfo while
                    // the ingenico_emv module is disabled.
                    if (device.model == "INGENICO_EMV_IT" && !isModuleEnabled(ModuleName.ingenico_emv.toString())) {
                        n.c
                    } else {
                        // The label is the payment_devices_model string filled with the readable
                        // model name. It is wrapped with the device's id and description in an
                        // AlroVioInfo passed to n.e.
                        val application = model.application
                        val label =
                            application.getString(
                                com.teamsystem.cassaessential.R.string.payment_devices_model,
                                paymentDeviceModelName(application, device.model),
                            )
                        n.e(AlroVioInfo(device.id, device.description, label, device))
                    }
                }
            13 ->
                run {
                    val view = b as ConversationScreenView
                    val rendering = p1 as zendesk.ui.android.common.connectionbanner.a_2
                    val builder = zendesk.ui.android.common.connectionbanner.a_2.a_3()
                    builder.a = rendering.a
                    builder.b = rendering.c
                    builder.a = view.a.g
                    val status = view.a.y.h
                    // A null status maps to -1, which no branch lists, so it takes the default
                    // connection state, as any unlisted mapped value does.
                    val mapped =
                        if (status == null) {
                            -1
                        } else {
                            ConversationScreenView.b_2.`$EnumSwitchMapping$0`[status.ordinal]
                        }
                    val connectionState =
                        when (mapped) {
                            1 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.b_3
                            2 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.d
                            3 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.c
                            else -> zendesk.ui.android.common.connectionbanner.b_2.a_2.a_3
                        }
                    val colors = view.a.y.a
                    // builder.b is replaced here, so the value copied from rendering.c does not
                    // reach the new rendering.
                    builder.b =
                        zendesk.ui.android.common.connectionbanner.b_2.a(connectionState, colors.i, colors.j, colors.m)
                    zendesk.ui.android.common.connectionbanner.a_2(builder)
                }
            14 ->
                run {
                    val view = b as FormView
                    val rendering = p1 as st.a_2
                    val builder = rendering.a()
                    val previous = builder.b
                    val formState = view.a.a
                    // The button's enabled state and background come from the form view's current
                    // state, its caption from the zuia_form_next_button string, and the same
                    // colour is passed for both colour arguments.
                    val enabled = formState.h
                    val backgroundColor = formState.a
                    val caption = view.resources.getString(rt.i_2.zuia_form_next_button)
                    val color = view.a.a.e
                    builder.b = st.b_2.a(previous, caption, enabled, backgroundColor, color, color, false, 32)
                    st.a_2(builder)
                }
            15 ->
                run {
                    val colors = b as ft.g
                    val rendering = p1 as uu.a_2
                    val builder = uu.a_2.a_3()
                    builder.a = rendering.a
                    // builder.a is overwritten with the colour pair taken from the captured
                    // colours.
                    builder.a = uu.b_2(colors.g, colors.j)
                    uu.a_2(builder)
                }
            16 ->
                run {
                    val item = b as BillItemImpl
                    val bill = p1 as Bill
                    // A bill with null items gets a list holding only this item. The + builds a
                    // new list, and that list replaces bill.items.
                    val oldItems = bill.items ?: emptyList()
                    bill.items = oldItems + item
                    Unit
                }
            17 ->
                if (p1 as Boolean) {
                    io.reactivex.rxjava3.core.Observable.fromCallable(DispatchingCallable(3, b as StorageHandle, "POSTEPAY_SMART_POS"))
                } else {
                    io.reactivex.rxjava3.core.Observable.just(Unit)
                }
            18 ->
                run {
                    val serializer = b as sn.f2_2
                    val builder = p1 as qn.a_2
                    val descriptor = serializer.a.descriptor
                    val annotations = emptyList<Annotation>()
                    // Registers three elements named first, second and third, in that order, from
                    // the serializer's a, b and c, each with no annotations.
                    builder.a("first", descriptor, annotations)
                    builder.a("second", serializer.b.descriptor, annotations)
                    builder.a("third", serializer.c.descriptor, annotations)
                    Unit
                }
            19 ->
                run {
                    val action = b as uq.b0_2.i_2
                    val events = p1 as uq.k0
                    val res = action.a
                    // Only a result of type tq.i_2.b_2 adds an event; any other result leaves the
                    // event list unchanged.
                    if (res is tq.i_2.b_2<*>) {
                        events.a.add(tq.e.g(res.a as ir.k))
                    }
                    Unit
                }
            20 ->
                run {
                    val view = b as SyvaTorView
                    val rendering = p1 as wu.a_2
                    val status = view.a.i.j
                    val builder = wu.a_2.a_3()
                    builder.a = rendering.a
                    // The loading flag is true only when the view's status equals LOADING; every
                    // other status, null included, gives false.
                    val loading = status == vs.u_2.LOADING
                    val color = view.a.i.a.a
                    builder.a = wu.b_2(loading, color)
                    wu.a_2(builder)
                }
            else ->
                run {
                    val controller = p1 as NavController
                    // A listener bound to the captured MainActivity is attached to the controller
                    // passed in, and Unit is returned.
                    controller.addOnDestinationChangedListener(
                        BottomNavVisibilityListener(b as MainActivity),
                    )
                    Unit
                }
        }
}
