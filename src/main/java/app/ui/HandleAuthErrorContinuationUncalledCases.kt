/*
 * Turns one callback argument into a screen change, a Boolean match or a rebuilt rendering. kind
 * picks the branch, and target supplies that branch's receiver. Text branches turn empty input
 * into null, then either schedule a view-model task or change the selected entity and pass it to
 * its subject again. List branches put an adapter and a layout manager into a RecyclerConfig, and
 * the wizard branch switches layouts and navigates according to the WizardState. The messaging-SDK
 * branches copy builder fields and then overwrite some of them from the current view state.
 */
package app.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.customer.entity.Customer
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.lite.common.DepartmentMap
import com.torvifen.cassanova.lite.common.AlroVioModelDescriptionData
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.WizardProgressFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardState
import app.base.BaseActivity
import app.billing.DocumentsSettings
import app.billing.ErrorKind
import app.billing.PrinterInfo
import app.billing.SetupStep
import app.billing.TaxLabel
import app.billing.ViewModelActionTask2
import app.events.TextChangedEvent
import app.model.DistrictOption
import app.procedure.PrintReceiptStep
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import app.receipt.PaymentReceipt
import app.ui.adapter.DepartmentMapDiffCallback
import app.ui.adapter.ObjectDropdownAdapter2
import app.ui.adapter.SalesPointsAdapter
import app.util.AsyncResult
import app.util.RecyclerConfig
import app.util.setDropdownAdapter
import app.util.zip.LazyReceiptRunner
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import zendesk.messaging.android.internal.syvator.SyvaTorView
import java.math.BigDecimal

/**
 * Kinds R8 merged into HandleAuthErrorContinuation besides kinds 0 (the sign-in form shown after a failed sign-in),
 * 1 (BillPaymentsFragment's invoice procedure status), 8 (OrganizationFragment's district pick) and 11
 * (PrinterFragment's save result): callbacks of other screens and messaging-SDK lambdas that no file constructs.
 * Kept out of the build.
 *
 * Packs many unrelated callbacks into one Function1. `kind` picks the branch, and `target` and the
 * argument must have the types that branch casts to, or invoke throws ClassCastException. Any kind
 * other than 0 to 18 falls to the last branch.
 */
class HandleAuthErrorContinuationUncalledCases(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * The return type is non-null Any, and each branch gives Unit, a Boolean, the subscribeOnIo
     * result or a new rendering. Kinds 4, 5 and 14 are predicates, and kind 16 always returns
     * true.
     */
    override fun invoke(value: Any?): Any {
        val target = target
        return when (kind) {
            // viewModelLazy is resolved on the first call. Empty text becomes null, and the update
            // is handed to subscribeOnIo as a ViewModelActionTask2 with 0.
            2 -> {
                val criteria = target as ItemListCriteria
                val event = value as TextChangedEvent
                val viewModel: BillPaymentsReceiptViewModel = criteria.viewModelLazy.value
                val text = event.text().let { if (it.isNotEmpty()) it.toString() else null }
                androidx.compose.animation.b_2.subscribeOnIo(
                    AsyncResult.Companion,
                    LazyReceiptRunner(ViewModelActionTask2(viewModel, text, 0))
                )
            }
            3 -> {
                val fragment = target as CustomerFragment
                val event = value as TextChangedEvent
                val subject = fragment.viewModel.lastCustomerSelectedUseCase.subject
                val selected = subject.mItem
                // With nothing selected the keystroke is dropped and the city error stays.
                // Otherwise the same object is changed in place and passed to subject.run.
                if (selected != null) {
                    val customer = selected as Customer
                    // Empty text is stored as null: "" gives null and "Milano" gives "Milano".
                    customer.city = event.text().let { if (it.isEmpty()) null else it.toString() }
                    fragment.binding.cityLayout.error = null
                    subject.run(selected)
                }
                Unit
            }
            4 -> {
                val department = target as Department
                val taxModel = value as TaxLabel
                // A department with no tax compares the tax id against null, so it matches only a
                // tax whose id is also null.
                taxModel.tax.id == department.tax?.id
            }
            5 -> {
                val settings = target as DocumentsSettings
                val printer = value as PrinterInfo
                // The same rule applies to the selected printer: with no selection, only a printer
                // whose id is null matches.
                printer.id == settings.selectedPrinter?.id
            }
            6 -> {
                val fragment = target as HomeDepartmentsFragment
                // Writes the string as received into the title text, null included.
                val text = value as String?
                fragment.binding.titleText.setText(text)
                Unit
            }
            7 -> {
                val fragment = target as ItemFragment
                val items = value as List<Item>
                val dropdownField = fragment.binding.dropdownField
                val context = fragment.context
                // Without a context no adapter is built, and null is passed to setDropdownAdapter.
                // With a context, that context must be a BaseActivity or the cast throws.
                dropdownField.setDropdownAdapter(context?.let {
                    ObjectDropdownAdapter2(
                        it as BaseActivity,
                        items
                    )
                })

                // Runs after the adapter is installed: the last selected item, when there is one,
                // is shown in the form.
                val item = fragment.viewModel.lastItemSelectedUseCase.subject.mItem as Item?
                if (item != null) {
                    fragment.showItem(item)
                }
                Unit
            }
            9 -> {
                val fragment = target as AlroVioFragment
                val description = value as AlroVioModelDescriptionData
                // Only clears the model error; the content of the description is not used.
                fragment.binding.modelLayout.error = null
                Unit
            }
            10 -> {
                val fragment = target as PrinterDepartmentMapFragment
                val config = value as RecyclerConfig<DepartmentMap>
                // The adapter reports value changes to the fragment's onDepartmentMapValueChange,
                // and a LinearLayoutManager with its default vertical orientation is set.
                config.adapter = DepartmentMapDiffCallback(
                    fragment::onDepartmentMapValueChange
                )
                config.layoutManager = LinearLayoutManager(fragment.context)
                Unit
            }
            12 -> {
                val fragment = target as SalesPointsFragment
                val config = value as RecyclerConfig<SalesPoint>
                // Same setup for sales points, with selection routed to onSalesPointSelected.
                config.adapter = SalesPointsAdapter(
                    fragment::onSalesPointSelected
                )
                config.layoutManager = LinearLayoutManager(fragment.context)
                Unit
            }
            13 -> {
                val fragment = target as WizardProgressFragment
                // lazyNavigator is resolved only by the Success and Failure branches.
                val navigator = fragment.lazyNavigator
                val state = value as WizardState
                val binding = fragment.binding
                // StepInProgress shows the progress layout and hides the error layout, and
                // StepError does the opposite. Success hides both before navigating to the main
                // activity. Failure navigates up without changing visibility.
                when (state) {
                    is WizardState.StepInProgress -> {
                        binding.progressLayout.visibility = View.VISIBLE
                        binding.errorLayout.visibility = View.GONE
                        // Each SetupStep constant maps to its own string. This when expression has
                        // no else, so it must list every constant.
                        binding.stepText.text = when (state.currentStep.request) {
                            SetupStep.ACTIVATION -> fragment.requireContext().getString(R.string.wizard_step_activation)
                            SetupStep.SYNC -> fragment.requireContext().getString(R.string.wizard_step_sync)
                            SetupStep.PRINTER_CONFIGURATION -> fragment.requireContext().getString(R.string.wizard_step_printer_configuration)
                            SetupStep.PAYMENT_DEVICE_CONFIGURATION -> fragment.requireContext().getString(R.string.wizard_step_payment_device_configuration)
                        }
                    }
                    is WizardState.StepError -> {
                        binding.progressLayout.visibility = View.GONE
                        binding.errorLayout.visibility = View.VISIBLE
                        binding.errorTitleText.text = when (state.errorCode) {
                            ErrorKind.AUTHENTICATION_FAILED -> fragment.requireContext().getString(R.string.wizard_error_authentication_failed)
                            ErrorKind.PRINTER_OPERATION_FAILED -> fragment.requireContext().getString(R.string.wizard_error_printer_operation_failed)
                            ErrorKind.SYNC_FAILED -> fragment.requireContext().getString(R.string.wizard_error_sync_failed)
                            ErrorKind.UNKNOWN_ERROR -> fragment.requireContext().getString(R.string.wizard_error_unknown)
                        }
                        // A null message is shown as empty text.
                        binding.errorMessageText.text = state.message ?: ""
                    }
                    is WizardState.Success -> {
                        binding.progressLayout.visibility = View.GONE
                        binding.errorLayout.visibility = View.GONE

                        navigator.value.navigate(R.id.toMainActivity)
                    }
                    is WizardState.Failure -> {
                        navigator.value.navigateUp()
                    }
                }
                Unit
            }
            14 -> {
                val step = target as PrintReceiptStep
                val receipt = value as PaymentReceipt
                // True for the receipt whose id matches the step's current payment receipt.
                receipt.id == step.mCurrentPaymentReceipt.id
            }
            15 -> {
                val module = target as vn.b_2
                val builder = value as tn.g
                // Fills the builder: m gets the module, g gets the string "type", and four flags
                // are set to true.
                builder.m = module
                builder.g = "type"
                builder.e = true
                builder.d = true
                builder.c = true
                builder.a = true
                Unit
            }
            16 -> {
                val fragment = target as GuideArticleViewerBottomSheetFragment
                // A null id skips the view model call, but the branch still returns true.
                val articleId = value as String?
                if (articleId != null) {
                    fragment.guideArticleViewerViewModel.a(
                        zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a_2.b_2(articleId)
                    )
                }

                true
            }
            17 -> {
                val tax = target as ReconciliationTax
                val originalAmount = value as BigDecimal
                // The BigDecimal becomes originalCashAmount, and a null value fails the cast.
                tax.originalCashAmount = originalAmount
                Unit
            }
            18 -> {
                val renderer = target as uq.b0_2.z_2
                val model = value as uq.k0
                // Appends one event to the model's list a, made by the factory m_2 over this
                // renderer with 8.
                val eventFactory = androidx.navigation.m_2(renderer, 8)
                model.a.add(eventFactory.invoke())
                Unit
            }
            else -> {
                // Every kind not matched above, including 0, 1, 8 and 11, lands here.
                val view = target as SyvaTorView
                val rendering = value as zendesk.ui.android.common.connectionbanner.a_2
                val builder = zendesk.ui.android.common.connectionbanner.a_2.a_3()
                builder.a = rendering.a
                // Temporary value: it is replaced further down by the banner built from the
                // connection status.
                builder.b = rendering.c
                builder.c = false
                val connectionStatus = view.a.i.h
                // Index of the connection status in the view's enum switch table, -1 when absent
                val statusIndex = if (connectionStatus == null) {
                    -1
                } else {
                    SyvaTorView.a_2.`$EnumSwitchMapping$0`[connectionStatus.ordinal]
                }
                // Table values 1, 2 and 3 each pick one banner state. A -1 for a null status, or
                // any other value, falls back to a_3.
                val bannerState = when (statusIndex) {
                    1 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.b_3
                    2 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.d
                    3 -> zendesk.ui.android.common.connectionbanner.b_2.a_2.c
                    else -> zendesk.ui.android.common.connectionbanner.b_2.a_2.a_3
                }
                val style = view.a.i.a
                // Replaces the b copied from the rendering, using three fields of the view's
                // style.
                builder.b = zendesk.ui.android.common.connectionbanner.b_2.a(bannerState, style.i, style.j, style.m)
                zendesk.ui.android.common.connectionbanner.a_2(builder)
            }
        }
    }
}
