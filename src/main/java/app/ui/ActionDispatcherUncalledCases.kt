/*
 * Turns one callback argument into a screen update, a Boolean match or a newly built object.
 * caseId picks the branch, and payload supplies the receiver that branch needs. Text-change
 * branches read the typed text and pass it on in one of three ways: they change the relay's
 * current value and emit it again, they schedule a task through subscribeOnIo, or they feed an
 * event to a state machine. The event-collector branches append to collector.items according to
 * the Response inside the action. Case 12 returns a rebuilt LoadingRendering and leaves the view
 * unchanged.
 */
package app.ui

import actions.Action
import actions.EventCollector
import activation.ActivationError
import activation.ActivationTask
import android.graphics.drawable.Drawable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import articles.ArticleReference
import buttondrawable.showDrawable
import buttonprogress.DrawableParams
import buttonprogress.animatedViews
import buttonprogress.resetTextAnimation
import buttontext.animateText
import client.ClientConfig
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Item
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.bl.service.entity.AccessToken
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.common.wizard.steps.ActivationStep
import com.torvifen.cassanova.lite.repository.ActivationRepository
import com.torvifen.cassanova.lite.ui.fragment.AuthenticationFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterDepartmentMapFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import common.Resource
import common.hideKeyboard
import conversation.ConversationStatus
import conversation.ConversationTextAction
import factories.EventFactory
import format.buildFormat
import loading.LoadingRendering
import loading.LoadingState
import models.DepartmentModel
import models.FilterTextTask
import models.SearchTextTask
import models.TaxModel
import operators.MappedSource
import outcome.Outcome
import plugins.ContentPlugin
import response.Response
import serialization.registerFormat
import sources.CallableSource
import sources.DelegatingSource
import app.rxbinding.TextChangeEventBase
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerBottomSheetFragment
import java.math.BigDecimal

/**
 * Cases that R8 merged into [ActionDispatcher] and that nothing constructs (only case 0, the sign-in
 * screen's result, case 1, the lottery-code search of BillPaymentsReceiptFragment, and case 15 stay there): callbacks over members that the
 * first-commit screens do not have (bindings, view models, state machines of another build of them) and
 * over the messaging SDK's UI internals. Kept out of the build.
 */
class ActionDispatcherUncalledCases(@JvmField val payload: Any?, @JvmField val caseId: Int) : (Any?) -> Any? {
    /**
     * caseId alone picks the branch, and payload and input are then cast to that branch's types,
     * so a mismatch throws ClassCastException before any field is touched. Case 7 returns a
     * Boolean. Cases 6, 9, 11, 12 and 16 return whatever their last call or constructor yields.
     * All other branches return Unit.
     */
    override fun invoke(input: Any?): Any? {
        return when (caseId) {
            2 -> {
                val fragment = payload as CategoriesFragment
                // Failure path for the categories list: the refresh indicator stops and loaded
                // goes back to false before the generic error message appears on the content view.
                fragment.binding.swipeRefresh.isRefreshing = false
                fragment.loaded = false
                fragment.binding.categories.hideKeyboard(emptyList())
                fragment.showMessage(fragment.binding.categoriesContent, R.string.common_unexpected_error)
                Unit
            }
            3 -> {
                val fragment = payload as CompanyInfoFragment
                // Ignores input and only clears the error shown on the input layout.
                fragment.binding.inputLayout.error = null
                Unit
            }
            4 -> {
                val fragment = payload as CustomerFragment
                val event = input as TextChangeEventBase
                val relay = fragment.viewModel.customer.input
                // The relay's current value is changed in place, and that same customer object,
                // now carrying the new zip code, is pushed back through the relay.
                val customer = relay.currentValue
                // With no current customer the keystroke is dropped and any zip code error stays
                // visible.
                if (customer != null) {
                    // An empty field is stored as null, not as an empty string: "" gives null and
                    // "20100" gives "20100".
                    customer.setZipcode(event.text().takeIf { it.isNotEmpty() }?.toString())
                    fragment.binding.zipcodeLayout.error = null
                    relay.emit(customer)
                }
                Unit
            }
            5 -> {
                val fragment = payload as DepartmentFragment
                val taxModel = input as TaxModel
                val relay = fragment.viewModel.department.input
                // Same read, change and emit pattern as case 4: the picked tax is written onto the
                // current department, and nothing happens when the relay holds no department.
                val department = relay.currentValue
                if (department != null) {
                    department.tax = taxModel.tax
                    relay.emit(department)
                }
                Unit
            }
            6 -> {
                val fragment = payload as DocumentsFragment
                val event = input as TextChangeEventBase
                val vm = fragment.viewModel
                // Empty text reaches the filter task as "" because, unlike case 4, it is not
                // turned into null.
                val searchString = event.text().toString()
                androidx.compose.animation.b_2.subscribeOnIo(Resource.Companion, CallableSource(FilterTextTask(2, searchString, vm)))
            }
            7 -> {
                val item = payload as Item
                val departmentModel = input as DepartmentModel
                // A predicate, not a side effect: true only when the department model and the item
                // refer to departments with equal ids.
                departmentModel.department.id == item.department.id
            }
            8 -> {
                val fragment = payload as OrganizationsFragment
                fragment.navigateBack()
                Unit
            }
            9 -> {
                val fragment = payload as AlroVioFragment
                val event = input as TextChangeEventBase
                val vm = fragment.viewModel
                // Every change, including one that empties the field, becomes an AddressChanged
                // event for the state machine, and the result of the transition is returned.
                val ipAddress = event.text().toString()
                vm.stateMachine.transition(AlroVioMachine.Event.AddressChanged(ipAddress))
            }
            10 -> {
                val fragment = payload as PrinterDepartmentMapFragment
                val valid = input as Boolean
                // The Boolean decides the outcome: true leaves the screen, while false stays and
                // shows the fill-all-fields message on the coordinator view.
                if (valid) {
                    fragment.navigateBack()
                } else {
                    fragment.showMessage(fragment.binding.coordinator, R.string.common_fill_all_fields)
                }
                Unit
            }
            11 -> {
                val screen = payload as zendesk.messaging.android.internal.conversationscreen.c
                val text = input as String
                // Only builds the ConversationTextAction from the text and the screen and returns
                // it; running it is up to the caller.
                ConversationTextAction(text, screen)
            }
            12 -> {
                val view = payload as ConversationScreenView
                val loadingRendering = input as LoadingRendering
                val status = view.a.state.status
                val builder = LoadingRendering.Builder()
                builder.state = loadingRendering.state
                // Only LOADING yields true, and every other status builds a non-loading state. The
                // colour comes from the view's current theme, so the returned rendering follows
                // the view's state, not the incoming rendering's state.
                val isLoading = status == ConversationStatus.LOADING
                builder.state = LoadingState(isLoading, view.a.state.theme.primaryColor)
                LoadingRendering(builder)
            }
            13 -> {
                val clientConfig = payload as ClientConfig
                val config = input as ContentPlugin.Config
                // The registered format wraps a ConfigurationDispatcher of kind 15 over this
                // client config.
                config.registerFormat(buildFormat(ConfigurationDispatcher(clientConfig, 15)))
                Unit
            }
            14 -> {
                val fragment = payload as GuideArticleViewerBottomSheetFragment
                val article = input as ArticleReference
                // The article reference is wrapped in a new action object and handed to the
                // fragment's a member.
                fragment.a.a(zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.a_2.c(article))
                Unit
            }
            16 -> {
                val step = payload as ActivationStep
                val repository: ActivationRepository = step.repository
                val activationId = step.activationId
                // The task uses the step's repository and activationId. It is wrapped in a
                // callable source, then a delegating source, and then mapped, and the mapped
                // source is what this branch returns.
                val source = DelegatingSource(CallableSource(ActivationTask(repository, activationId)), null)
                MappedSource(source, androidx.activity.result.RxFunctionAdapter(androidx.navigation.w_2(12), 18))
            }
            17 -> {
                val action = payload as Action.StringResultReceived
                val collector = input as EventCollector
                val items = collector.items
                val result = action.result
                // Success and Failure each append exactly one event built from the result, and a
                // result of any other type leaves items unchanged.
                when (result) {
                    is Response.Success -> items.add(EventFactory(result, 11).invoke())
                    is Response.Failure -> items.add(androidx.lifecycle.n_2(result, 11).invoke())
                }
                Unit
            }
            else -> {
                // Every caseId not matched above, including 0, 1 and 15, lands here. Only a
                // Failure result appends an event; a success adds nothing.
                val action = payload as Action.ResultReceived
                val collector = input as EventCollector
                if (action.result is Response.Failure) {
                    collector.items.add(androidx.navigation.o_2(action, 8).invoke())
                }
                Unit
            }
        }
    }
}
