/*
 * Runs one of eighteen callbacks, chosen by the integer `a` given at construction, after casting
 * the captured `b` and the argument `p1` to the types that branch expects. Most branches copy an
 * emitted value into a fragment's binding, view model or entity and return Unit. Branches 10, 11
 * and 14 instead build and return a new rendering or state object that merges the incoming one
 * with values the view holds. If `a` is paired with a `b` or `p1` of another type, the cast throws
 * ClassCastException before any work is done.
 */
package androidx.lifecycle

import android.os.Parcelable
import android.view.View
import app.billing.DepartmentLabel
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.lite.common.NexiHelper
import com.torvifen.cassanova.lite.repository.ReactiveQuery
import com.torvifen.cassanova.lite.ui.fragment.BillFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterPaymentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import conversation.model.i0_2
import conversation.model.j0_2
import conversation.model.m0_2
import conversation.model.z_2
import model.BillEvent
import app.payment2.PaymentMap
import app.payment2.PrinterData
import app.payment2.ValueHolder
import recycler.bindItems
import tq.i_2
import lorlavex.internal.b0_2
import lorlavex.internal.c0_2
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView
import java.math.BigDecimal

// Several callbacks merged into one class; `a` selects the one that `invoke` runs on `b`.
class t_2(
    @JvmField val b: Any?,
    @JvmField val a: Int
) : Function1<Any?, Any?> {

    /**
     * Any `a` outside 0..16 falls to the else branch, so an unassigned code runs the ReactiveQuery
     * callback instead of being rejected.
     */
    override fun invoke(p1: Any?): Any? = when (a) {
        // The mediator and the emitted value go to the switchMap helper, and its result is
        // returned as is.
        0 -> `Transformations$switchMap$2`.a(b as MediatorLiveData<*>, p1)

        1 -> {
            val fragment = b as BillFragment
            val state = p1 as BillEvent
            // Every other BillEvent value is ignored here.
            if (state == BillEvent.DEPARTMENT_LIMIT_EXCEEDED) {
                fragment.showSnackbar(
                    fragment.billBinding.billCoordinatorLayout,
                    R.string.bill_department_limit_exceeded
                )
            }
            Unit
        }

        2 -> {
            val fragment = b as CategoriesFragment
            val categories = p1 as List<*>?
            fragment.binding.swipeRefreshLayout.isRefreshing = false
            fragment.isLoading = false
            fragment.binding.categories.bindItems(categories!!)
            Unit
        }

        3 -> {
            val fragment = b as CustomerFragment
            val textInputBinding = p1 as i3.g
            val adapterHost = fragment.viewModel.customer.subject as ej.a_2<Customer>
            val existing = adapterHost.w()
            // When w() yields null nothing is written, so the street error and the subject are
            // left unchanged.
            if (existing != null) {
                // An empty input stores null rather than an empty string; any other input is
                // stored through toString().
                existing.street = if (textInputBinding.d().isEmpty()) null else textInputBinding.d().toString()
                fragment.binding.streetInputLayout.error = null
                // The same object, changed in place, is passed back to b.
                adapterHost.b(existing)
            }
            Unit
        }

        4 -> {
            val fragment = b as DepartmentFragment
            val textInputBinding = p1 as i3.g
            val adapterHost = fragment.viewModel.department.subject as ej.a_2<Department>
            val existing = adapterHost.w()
            if (existing != null) {
                // As with the customer street, an empty input clears the description to null, and
                // nothing happens when w() yields null.
                existing.description = if (textInputBinding.d().isEmpty()) null else textInputBinding.d().toString()
                fragment.binding.descriptionInputLayout.error = null
                adapterHost.b(existing)
            }
            Unit
        }

        5 -> {
            val fragment = b as DocumentsFragment
            val namespaceNode = p1 as ValueHolder<*>
            // Empty text is turned into null, so an empty field matches a null value and is not
            // rewritten.
            val currentText = fragment.binding.searchInput.text?.toString()?.ifEmpty { null }
            // setText runs only when the field and the held value differ, so an unchanged value
            // does not write the field again.
            if (currentText != namespaceNode.value) {
                fragment.binding.searchInput.setText(namespaceNode.value as CharSequence?)
            }
            Unit
        }

        6 -> {
            val fragment = b as ItemFragment
            val adapterSelection = p1 as DepartmentLabel
            val map = fragment.viewModel.item.subject as ej.a_2<Item>
            val existing = map.w()
            if (existing != null) {
                // The label's department replaces the item's department, and the field error is
                // cleared only when an item exists.
                existing.department = adapterSelection.department
                fragment.binding.departmentInputLayout.error = null
                map.b(existing)
            }
            Unit
        }

        7 -> {
            val fragment = b as AlroVioFragment
            // The argument is only cast and never read; the cast still throws if it is not an
            // i3.g.
            p1 as i3.g
            fragment.binding.deviceInputLayout.error = null
            Unit
        }

        8 -> {
            val fragment = b as PrinterPaymentMapFragment
            val printer = p1 as PrinterData
            // The list is cleared and refilled in place, so recyclerView is bound to the same list
            // object each time.
            fragment.paymentMaps.clear()
            fragment.paymentMaps.addAll(printer.paymentMaps.map { item: PaymentMap -> item.copy() })
            fragment.binding.recyclerView.bindItems(fragment.paymentMaps)
            Unit
        }

        9 -> {
            val fragment = b as ReceiptFragment
            // A null value shows no snackbar.
            val adapterSelection = p1 as ValueHolder<*>
            (adapterSelection.value as String?)?.let { text ->
                fragment.showSnackbarMessage(fragment.binding.coordinator, text)
            }
            Unit
        }

        10 -> {
            val view = b as ConversationScreenView
            val rendering = p1 as hu.b_2
            val builder = hu.b_2.a_2()
            builder.a = rendering.a
            builder.c = rendering.c
            builder.d = rendering.d
            builder.e = rendering.e
            // Each field first copied from the incoming rendering is reassigned afterwards (a to d
            // here, e below), so the result carries the view's stored values.
            builder.a = view.a.c
            builder.b = view.a.d
            builder.c = view.a.m
            builder.d = view.a.n
            val previous = view.a.y
            val inputState = previous.a
            // The first argument is the negation of g_3, and A picks the visibility: true gives
            // View.GONE, false View.VISIBLE; inputState.j fills three positions.
            builder.e = hu.c(
                !previous.g_3,
                previous.j,
                previous.i,
                previous.r,
                if (previous.A) View.GONE else View.VISIBLE,
                4096,
                inputState.s,
                inputState.j,
                inputState.j,
                inputState.j,
                previous.k
            )
            hu.b_2(builder)
        }

        11 -> {
            val view = b as ImageViewerView
            val state = p1 as mu.a_2
            val builder = mu.a_2.a_3()
            builder.a = state.a
            val headerState = state.b
            builder.b = headerState
            val viewerState = view.c.b
            // The header state first copied from the input is replaced by one built from it
            // together with the viewer's e and f_3.
            builder.b = mu.b_2.a(headerState, null, null, null, viewerState.e, viewerState.f_3, null, null, 207)
            // builder.a is reassigned as well, so the incoming state's a does not reach the
            // result.
            builder.a = c7.g(view, 4)
            mu.a_2(builder)
        }

        12 -> {
            val helper = b as NexiHelper
            p1 as ValueHolder<*>
            // The incoming holder is ignored; result always receives a new ValueHolder that holds
            // null.
            helper.result.b(ValueHolder(null))
            Unit
        }

        13 -> {
            val tax = b as ReconciliationTax
            val amount = p1 as BigDecimal
            // The amount is stored as given, without scaling or rounding.
            tax.originalNotCashedAmount = amount
            Unit
        }

        14 -> {
            val parcelable = b as Parcelable
            val rendering = p1 as ConnectionBannerRendering
            val builder = ConnectionBannerRendering.Builder()
            builder.a = rendering.a
            val bannerState = rendering.c
            builder.b = bannerState
            // The cast to SavedState throws ClassCastException if `b` is any other Parcelable.
            val savedState = parcelable as ConnectionBannerView.SavedState
            builder.c = savedState.c_3
            builder.b = zendesk.ui.android.common.connectionbanner.b_2.a(
                savedState.d_3,
                bannerState.b,
                bannerState.c,
                bannerState.d
            )
            ConnectionBannerRendering(builder)
        }

        15 -> {
            val existing = b as b0_2.v_2
            val adapterSelection = p1 as uq.k0
            val m = androidx.savedstate.ZeroArgDispatcher(existing, 8)
            // Entries are added in a fixed order: first the dispatcher result, then one built from
            // c when c is non-null, and last at most one built from the payload.
            adapterSelection.a.add(m.invoke())
            existing.c?.let { imageUrl ->
                adapterSelection.a.add(tq.e.g(imageUrl))
            }
            val namespaceNode = existing.a.g
            var payload: Any? = null
            // For h_2 and g the payload comes from m0_2.b applied to d or h when that field is
            // non-null, and a_2 is searched group by group; any other type leaves it null, so no
            // payload entry is added.
            if (namespaceNode is i0_2.h_2) {
                namespaceNode.d?.let {
                    payload = m0_2.b(it)
                }
            } else if (namespaceNode is i0_2.g) {
                namespaceNode.h?.let {
                    payload = m0_2.b(it)
                }
            } else if (namespaceNode is i0_2.a_2) {
                // Keeps the last matching entry.
                for (group in namespaceNode.c as Iterable<*>) {
                    for (entry in (group as j0_2).c) {
                        if (entry is z_2.h_2 && entry.j) {
                            payload = entry
                        }
                    }
                }
            }
            (payload as z_2.h_2?)?.let {
                // c0_2 receives both the payload and the original entry.
                adapterSelection.a.add(c0_2(it, existing).invoke())
            }
            Unit
        }

        16 -> {
            val existing = b as b0_2.t_2
            val adapterSelection = p1 as uq.k0
            // i_2.a_2 passes through unchanged, while any i_2.b_2 is replaced by a new b_2
            // wrapping Unit.
            val resolvedAction = when (val namespaceNode = existing.a) {
                is i_2.a_2 -> namespaceNode
                is i_2.b_2 -> i_2.b_2(Unit)
            }
            val msgAction = androidx.navigation.l_2(resolvedAction, 6)
            // The action goes to l_2 with code 6, and the result is added as a single entry.
            adapterSelection.a.add(msgAction.invoke())
            Unit
        }

        else -> {
            val existing = b as ReactiveQuery
            p1 as li.b_2
            // The argument is not read; each call evaluates source again and passes the result to
            // subject.b.
            existing.subject.b(existing.source.invoke())
            Unit
        }
    }
}
