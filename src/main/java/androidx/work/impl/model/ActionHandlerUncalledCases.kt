/*
 * Applies one of many callbacks, selected by kind, to the stored receiver and the single argument
 * p1. Each branch casts receiver, and usually p1, to the types it needs, so a mismatched pair
 * throws ClassCastException. Most branches change a screen, view model or builder and return Unit.
 * Kinds 0, 2, 7, 9, 11, 14 and 17 return a value instead: a relationship fetch, a Flowable, a
 * Boolean, a machine transition, or a rebuilt state. Kinds 4, 8 and 10 have no branch and reach
 * the default, which forwards p1 to an EventRelay.
 */
package androidx.work.impl.model

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.UiAction
import app.ui.adapter.CategoryDelegate
import app.ui.adapter.DocumentsPagerAdapter
import app.ui.adapter.ModeLabel
import app.billing.HomeItemLayoutType
import app.billing.ItemValidationError
import app.callbacks.RecyclerPagingState
import app.callbacks.submitItems
import app.events.TextChangeEvent
import app.relay.EventRelay
import app.payment2.ValueHolder
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Tax
import com.torvifen.cassanova.bl.managment.entity.CompanyInfo
import com.torvifen.cassanova.bl.organization.entity.Organization
import com.torvifen.cassanova.bl.payment.device.entity.AlroVioResult
import com.torvifen.cassanova.bl.reconciliation.entity.Reconciliation
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.common.NexiHelper
import com.torvifen.cassanova.lite.common.PrinterMachine
import com.torvifen.cassanova.lite.ui.activity.MainActivity
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoriesFragment
import com.torvifen.cassanova.lite.ui.fragment.CompanyInfoFragment
import com.torvifen.cassanova.lite.ui.fragment.DepartmentsFragment
import com.torvifen.cassanova.lite.ui.fragment.DocumentsFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemsFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.viewmodel.ItemsViewModel
import com.torvifen.cassanova.lite.viewmodel.WizardState
import com.torvifen.cassanova.lite.viewmodel.WizardViewModel
import conversation.extension.ConversationExtensionState
import conversation.extension.ConversationExtensionStatus
import lorlavex.events.KitEvent
import lorlavex.events.KitResult
import lorlavex.internal.EffectResult
import lorlavex.internal.ListBuilder
import lorlavex.model.Message
import lorlavex.model.User
import io.reactivex.rxjava3.core.Flowable
import app.payment2.ProcedureState
import app.payment2.ProcedureStatusInfo
import printer.protocol.ResultEvent
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.buttonbanner.ButtonBannerType
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * Kinds R8 merged into ActionHandler besides kinds 4 (CompanyInfoFragment's fields), 8 (ItemFragment's save result) and 10 (OrganizationFragment's zipcode): callbacks
 * over members of another build of the screens and work-manager internals that no file constructs.
 * Kept out of the build.
 *
 * Callback shared by several screens; [kind] selects the behaviour applied to [receiver].
 */
class ActionHandlerUncalledCases(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Wraps a no-argument function with kind 1, so invoke calls it and discards its result.
     */
    constructor(receiver: () -> Any?) : this(receiver, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return RawWorkInfoDao_Impl.fetchRelationship(
                receiver as RawWorkInfoDao_Impl,
                p1 as HashMap<*, *>
            )

            // p1 is ignored, and the function's own return value is dropped in favour of Unit.
            1 -> {
                val f = receiver as () -> Any?
                f.invoke()
                return Unit
            }

            2 -> {
                val f = receiver as BillPaymentsFragment
                val status = p1 as ProcedureStatusInfo
                // The state is set before the stream is built, so it shows the status even if the
                // returned Flowable is never subscribed.
                f.state.set(status.status)
                // A STARTED status is re-emitted after a one-second timer; for example,
                // subscribing at t=0 yields the same status at about t=1s. Any other status is
                // emitted immediately.
                val stm = if (status.status == ProcedureState.STARTED) {
                    Flowable.timer(1L, TimeUnit.SECONDS)
                        .map { status }
                } else {
                    Flowable.just(status)
                }
                return stm
            }

            3 -> {
                val f = receiver as CategoriesFragment
                val state = p1 as RecyclerPagingState
                // The delegate's callbacks are bound method references, so selection and deletion
                // act on this fragment instance.
                val adapter = CategoryDelegate(
                    f::onCategorySelected,
                    f::onCategoryDelete
                )
                state.dataSource = adapter
                // A new LinearLayoutManager, vertical by default, is created on every call with
                // the fragment's context.
                state.layoutManager = LinearLayoutManager(f.context)
                return Unit
            }

            5 -> {
                val f = receiver as DepartmentsFragment
                // Stops the refresh indicator, marks the data as not loaded, and empties the list
                // before showing the generic error snackbar; p1 is not read.
                f.binding.swipeRefresh.isRefreshing = false
                f.dataLoaded = false
                val binding = f.binding
                binding.departments.submitItems(emptyList<Nothing>())
                val root = f.binding.departmentsContent
                f.showSnackbar(root, R.string.common_unexpected_error)
                return Unit
            }

            6 -> {
                val f = receiver as DocumentsFragment
                val receipts = p1 as List<*>?
                val adapter = f.pagerAdapter.value as DocumentsPagerAdapter
                // The !! throws NullPointerException on a null argument, so this kind needs a
                // non-null list.
                adapter.receiptsAdapter.submitList(receipts!!)
                return Unit
            }

            7 -> {
                val f = receiver as ModeLabel
                val stateCatalogue = p1 as ModeLabel
                // Only mode decides equality; any other fields of the two labels are ignored.
                return stateCatalogue.mode == f.mode
            }

            9 -> {
                val f = receiver as ItemsFragment
                val homeItemLayoutType = p1 as HomeItemLayoutType
                val viewModel = f.viewModelLazy.value as ItemsViewModel
                val layoutRepository = viewModel.layoutRepository
                // fromCallable defers saveLayoutType until subscription, so building the Flowable
                // alone writes nothing.
                return Flowable.fromCallable { layoutRepository.saveLayoutType(homeItemLayoutType) }
            }

            11 -> {
                val f = receiver as PrinterFragment
                val event = p1 as TextChangeEvent
                // The text is turned into a String, so the command carries a copy of the field's
                // content at this moment.
                return f.viewModel.machine.transition(PrinterMachine.PrinterCommand.TextChanged(event.text().toString()))
            }

            12 -> {
                val f = receiver as TaxFragment
                val event = p1 as TextChangeEvent
                val holder = f.viewModel.tax.source as ValueHolder<Any>
                val current = holder.currentValue()
                // With no current value, the edit is dropped and nothing is emitted.
                if (current != null) {
                    val tax = current as Tax
                    val description = event.text()
                    // Empty text stores null rather than an empty description; for example, ""
                    // gives null and "Food" gives "Food".
                    tax.description = if (description.length == 0) null else event.text().toString()
                    f.binding.description.error = null
                    // The same Tax object, now changed, is emitted again, so observers of the
                    // holder receive the updated description.
                    holder.emit(current)
                }
                return Unit
            }

            13 -> {
                val f = receiver as WizardViewModel
                val state = p1 as WizardState
                // The state goes unchanged to stepSubject.
                f.stepSubject.emit(state)
                return Unit
            }

            14 -> {
                val f = receiver as ConversationExtensionBottomSheetFragment
                val initialExtensionState = p1 as ConversationExtensionState
                val builder = ConversationExtensionState.Builder()
                // The copied state is replaced at once by a copy whose first eight fields are IDLE
                // and seven zeros, so the result starts IDLE whatever status came in.
                val state = initialExtensionState.state
                builder.state = state
                builder.state = state.copy(ConversationExtensionStatus.IDLE, 0, 0, 0, 0, 0, 0, 0)
                builder.onWebSdkUpdateTitle = f.onWebSdkUpdateTitle
                builder.onWebViewError = f.onWebViewError
                builder.onWebSdkClose = f.onWebSdkClose
                // The close button reuses onWebSdkClose, so both close paths run the same
                // callback.
                builder.onCloseButtonClicked = f.onWebSdkClose
                builder.onRetryButtonClicked = f.onRetryButtonClicked
                builder.onUrlUpdated = f.onUrlUpdated
                builder.onPageLoadingComplete = f.onPageLoadingComplete
                builder.onBackButtonClicked = f.onBackButtonClicked
                // Returns a new state; the fragment is only read, never changed.
                return ConversationExtensionState(builder)
            }

            15 -> {
                val f = receiver as NexiHelper
                val paymentResult = p1 as AlroVioResult
                // The payment result is wrapped in a ResultEvent before it is emitted on results.
                f.results.emit(ResultEvent(paymentResult))
                return Unit
            }

            16 -> {
                val f: Reconciliation = receiver as ReconciliationImpl
                val bigDecimal = p1 as BigDecimal
                // The amount is stored as given, with no check on its scale or sign.
                f.originalNotCashedAmount = bigDecimal
                return Unit
            }

            17 -> {
                val f = receiver as MessageLogView
                val value = p1 as ButtonBannerState
                val builder = value.toBuilder()
                val unreadMessagesState = builder.state
                // The colours come from the messaging theme of the view's current rendering, so a
                // theme change affects the next banner built here.
                val businessNameProvider = f.rendering.state.messagingTheme
                val enteredBusinessNameProvider =
                    businessNameProvider.primaryColor
                val enteredOtherNameProvider =
                    businessNameProvider.onPrimaryColor
                // Forces a non-closable NEW_MESSAGES banner that uses the primary colour for both
                // the normal and pressed background and the on-primary colour for text; the other
                // fields keep their incoming values.
                builder.state = unreadMessagesState.copy(
                    type = ButtonBannerType.NEW_MESSAGES,
                    closable = java.lang.Boolean.FALSE,
                    backgroundColor = enteredBusinessNameProvider,
                    pressedBackgroundColor = enteredBusinessNameProvider,
                    textColor = enteredOtherNameProvider,
                )
                // Returns a new banner state built from the changed builder.
                return ButtonBannerState(builder)
            }

            18 -> {
                val f = receiver as EffectResult.Conversation
                val list = p1 as ListBuilder
                // Passes a UserUpdated factory together with f.user to list.add.
                list.add({ user: User -> KitEvent.UserUpdated(user) }, f.user)
                return Unit
            }

            19 -> {
                val f = receiver as EffectResult.ChatAction
                val list = p1 as ListBuilder
                val actions = list.events
                // On Failure, a MessageSendFailed event for fallbackMessage is added to events
                // first, and fallbackMessage then takes the place of the sent message.
                val message = when (val result = f.result) {
                    is KitResult.Success -> result.value
                    is KitResult.Failure -> {
                        actions.add(KitEvent.MessageSendFailed(f.fallbackMessage))
                        f.fallbackMessage
                    }
                }
                // Either outcome yields a MessageUpdated entry: for the returned message on
                // success, or for the fallback on failure.
                list.add({ sent: Message -> KitEvent.MessageUpdated(sent) }, message)
                // A UserUpdated event is added last, and only when user is non-null.
                f.user?.let { actions.add(KitEvent.UserUpdated(it)) }
                return Unit
            }

            20 -> {
                val f = receiver as BaseScreenFragment
                // Clears isProcessing and then emits 1 on progress, in that order.
                f.isProcessing.set(false)
                f.progress.emit(1)
                return Unit
            }

            21 -> {
                val f: ComponentActivity = receiver as MainActivity
                val intent = p1 as Intent?
                f.startActivityForResult(intent!!, 5001)
                return Unit
            }

            else -> {
                // Reached for kinds 4, 8 and 10, for any kind above 21, and for negative kinds;
                // the event goes to onEvent unchanged.
                val f = receiver as EventRelay
                val holder = p1 as UiAction.Event
                f.onEvent.invoke(holder)
                return Unit
            }
        }
    }
}
