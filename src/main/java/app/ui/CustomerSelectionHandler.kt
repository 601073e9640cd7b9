/*
 * A callback for BillPaymentsInvoiceFragment whose behaviour is chosen by kind. Kind 0 receives a
 * list of suggestions and installs a DropdownAdapter2 on the autocomplete field. Any other kind
 * receives an InvoiceFormState and renders it: the customer, organization and number texts, a
 * selection callback for the autocomplete field, and end icons. Each end icon offers a chooser
 * while its field is empty and a clear icon once it is set. The only state kept between calls is
 * the subscription to organization text events.
 */
package app.ui

import app.ui.adapter.DropdownAdapter2
import callbacks.InvoiceStateCallback
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsInvoiceFragment
import extensions.AutoCompleteViews
import extensions.ViewEvents
import handlers.FragmentClickHandler
import state.InvoiceFormState

class CustomerSelectionHandler(val fragment2: BillPaymentsInvoiceFragment, val kind: Int) :
    ((Any?) -> Any?) {
    /**
     * The live subscription to txtOrganization events. It is kept across invocations so that
     * repeated state emissions do not stack observers.
     */
    private var organizationSubscription: io.reactivex.rxjava3.disposables.Disposable? = null

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> (it as List<Any>?).let {
                val view = fragment2.binding.autoComplete
                val context = fragment2.requireContext()
                // A null list throws here, while an empty list still gets an adapter.
                val items = it!!
                AutoCompleteViews.setDropdownAdapter(
                    view,
                    if (context != null) DropdownAdapter2(context, items) else null
                )
                Unit
            }

            else -> (it as InvoiceFormState)
                .let {
                    val customer = it.customer
                    val organization = it.organization
                    fragment2.binding.txtCustomer.text = customer?.name
                    fragment2.binding.txtOrganization.text = organization?.name
                    // The explicit number is shown if set, otherwise the default; for example, a
                    // null number with defaultNumber 42 shows "42".
                    fragment2.binding.txtNumber.text =
                        it.number?.toString()
                            ?: it.defaultNumber.toString()
                    // The callback is bound again for each state, so item selection always acts on
                    // the latest InvoiceFormState.
                    AutoCompleteViews.setOnItemSelected(
                        fragment2.binding.autoComplete,
                        InvoiceStateCallback(it, 2)
                    )
                    // With no customer, both the end icon and the text field get click handlers.
                    // With a customer set, the clear icon gets a CustomerEndIconListener.
                    when (it.customer) {
                        null -> {
                            EndIcons.setEndIcon(
                                fragment2.binding.layCustomer,
                                R.drawable.fa_f007_s
                            )
                            fragment2.binding.layCustomer.setEndIconOnClickListener(FragmentClickHandler(fragment2, 1))
                            fragment2.binding.txtCustomer.setOnClickListener(
                                com.google.android.material.search.h_2(fragment2, 2)
                            )
                        }

                        else -> {
                            EndIcons.setEndIcon(
                                fragment2.binding.layCustomer,
                                R.drawable.ic_clear_black_24dp
                            )
                            fragment2.binding.layCustomer.setEndIconOnClickListener(
                                CustomerEndIconListener(fragment2, 0)
                            )
                        }
                    }
                    // The organization field follows the customer logic, but its empty case also
                    // starts watching txtOrganization events on the main thread.
                    when (organization) {
                        null -> {
                            EndIcons.setEndIcon(
                                fragment2.binding.layOrganization,
                                R.drawable.fa_f0b1_s
                            )
                            fragment2.binding.layOrganization.setEndIconOnClickListener(
                                OrganizationEndIconListener(fragment2, 0)
                            )
                            // A single subscription is added to the fragment's disposables and
                            // kept until it is disposed.
                            val current = organizationSubscription
                            // A new subscription is created only when none exists or the previous
                            // one is disposed. Otherwise every state emission would add another
                            // observer to the same view.
                            if (current == null || current.isDisposed) {
                                val subscription =
                                    ViewEvents.observe(fragment2.binding.txtOrganization)
                                        .n(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                        .p(
                                            com.google.android.material.search.j(fragment2, 4),
                                            io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING,
                                            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
                                        )
                                organizationSubscription = subscription
                                fragment2.disposables.a(subscription)
                            }
                        }

                        else -> {
                            EndIcons.setEndIcon(
                                fragment2.binding.layOrganization,
                                R.drawable.ic_clear_black_24dp
                            )
                            fragment2.binding.layOrganization.setEndIconOnClickListener(
                                com.google.android.material.search.k(fragment2, 1)
                            )
                        }
                    }
                    Unit
                }
        }
    }
}
