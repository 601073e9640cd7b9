/*
 * Maps one argument to a result by switching on the integer a, with b holding the object that each
 * branch casts and acts on. A branch forwards to a static helper, updates a screen's views, or
 * builds a new rendering. Whether b and the argument are valid depends on which a was chosen at
 * construction: a wrong type throws ClassCastException at the cast. Kinds 4, 6 and 13 have no
 * branch of their own and fall into the default, which expects an ArticleViewer.
 */
package androidx.navigation

import app.ui.adapter.ReceiptStepAdapter

import androidx.lifecycle.OneArgDispatcher
import androidx.navigation.internal.NavControllerImpl
import androidx.recyclerview.widget.LinearLayoutManager

import app.article.ArticleAttachmentCarouselAdapter
import app.article.ArticleAttachmentItem

import com.teamsystem.cassaessential.R

import com.torvifen.cassanova.bl.items.entity.PresetVariation
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.common.AlroVioModelDescriptionData
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.CreditNoteOnReceiptFragment
import com.torvifen.cassanova.lite.ui.fragment.OrganizationsFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.PrinterFragment
import com.torvifen.cassanova.lite.ui.fragment.SalesPointsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment

import conversations.Conversation

import app.billing.CreditNoteOnReceiptModel

import events.Emitter

import kotlin.jvm.internal.p0_2

import lambdas.CaseLambda

import loading.LoadingRendering
import loading.LoadingState

import option.Option

import app.callbacks.RecyclerPagingState
import recycler.filterItems
import recycler.submitItems

import androidx.lifecycle.SwitchLambda

import app.bill.totals.BillingUtils

import zendesk.messaging.android.internal.syvator.ConversationListFragment
import zendesk.ui.android.conversation.articleviewer.ArticleViewer
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.articleviewer.articlecontent.a_2
import zendesk.ui.android.conversation.articleviewer.articlecontent.b_2

/**
 * Kinds R8 merged into androidx.navigation.y_2 besides kinds 4, 6 and 13: navigation-runtime internals (NavGraphNavigator,
 * NavControllerImpl), screen callbacks that no file constructs (some over members the screens lack), the Emitter
 * constructor's kind 12 (no caller) and the messaging SDK's article viewer / conversation list internals. Kept out of the build.
 */
class y_2UncalledCases(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {

    /**
     * Ignores config and fixes a at 12, so invoke on such an instance emits null on the emitter
     * whatever argument it is given.
     */
    constructor(emitter: Emitter, config: Emitter.Config) : this(emitter, 12)

    /**
     * Kinds 7, 9, 12 and 14 never read o; every other branch casts it to its own expected type.
     */
    override fun invoke(o: Any?): Any? {
        return when (a) {
            0 -> NavGraphNavigator.c(b as p0_2, o as String)
            1 -> NavControllerImpl.n(b as NavControllerImpl, o as NavDestination)
            2 -> {
                (b as ArticleAttachmentCarouselAdapter).clickListener?.invoke(o as ArticleAttachmentItem)
                Unit
            }
            3 -> {
                val view = b as ArticleContentView
                val loadingRendering = o as LoadingRendering
                val builder = LoadingRendering.Builder()
                // Only the LoadingState set on the next line reaches the built rendering, because
                // it replaces the state copied here; its first argument is always true.
                builder.state = loadingRendering.state
                builder.state = LoadingState(true, view.a.e.d)
                LoadingRendering(builder)
            }
            5 -> {
                val fragment = b as CreditNoteOnReceiptFragment
                val model = o as CreditNoteOnReceiptModel
                fragment.binding.receiptNumberText.setText(model.receiptNumber)
                val items = model.items
                for (item in items) {
                    // Each item gets its own SwitchLambda over the fragment with kind 0, set
                    // before submitItems so every submitted item already carries it.
                    item.documentSettings = SwitchLambda(fragment, 0)
                }
                submitItems(fragment.binding.itemsRecyclerView, items)
                // Falls back to hintNumber only when number is null; for example, number null and
                // hintNumber 7 shows "7", while number 3 shows "3" whatever the hint is.
                fragment.binding.numberText.setText((model.number ?: model.hintNumber).toString())
                // The filter view is bound through a OneArgDispatcher of kind 2 over this model
                // instance.
                filterItems(fragment.binding.filterView, OneArgDispatcher(model, 2))
                Unit
            }
            7 -> {
                val fragment = b as OrganizationsFragment
                // Turns the refresh indicator on and sets dataLoaded to true together; the
                // argument is not read.
                fragment.binding.swipeRefreshLayout.isRefreshing = true
                fragment.dataLoaded = true
                Unit
            }
            8 -> {
                val fragment = b as AlroVioFragment
                val description = o as AlroVioModelDescriptionData
                val viewModel = fragment.viewModel
                val model = description.model
                // Returns whatever dispatch returns, not Unit.
                viewModel.machine.dispatch(AlroVioMachine.Action.SelectModel(model))
            }
            9 -> {
                val fragment = b as PrinterFragment
                // Clearing error removes the input layout's error message; the argument is not
                // read.
                fragment.binding.inputLayout.error = null
                Unit
            }
            10 -> {
                val fragment = b as SalesPointsFragment
                val result = o as Option
                // The indicator and the loading flag are reset before the result is inspected, so
                // they are cleared on both success and failure.
                fragment.binding.swipeRefreshLayout.isRefreshing = false
                fragment.loading = false
                when (result) {
                    is Option.Failure -> {
                        val error = result.error
                        // On failure, the list is emptied before the error is shown, so no earlier
                        // sales points stay under the message.
                        submitItems(fragment.binding.salesPointsRecyclerView, emptyList())
                        fragment.showError(fragment.binding.salesPointsCoordinatorLayout, error)
                    }
                    is Option.Success -> {
                        // On success, result.value goes to the recycler unchanged.
                        submitItems(fragment.binding.salesPointsRecyclerView, result.value)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            11 -> {
                // Hides the keyboard only when the Boolean is false; true does nothing, and a null
                // argument throws at the cast.
                if (!(o as Boolean)) { (b as TaxFragment).hideKeyboard() }
                Unit
            }
            // This is the kind the Emitter constructor selects; it emits null whatever the
            // argument is.
            12 -> {
                (b as Emitter).emit(null)
                Unit
            }
            // Returns the formatted variation of the preset; the argument is not read.
            14 -> BillingUtils.formatAmount((b as PresetVariation).variation)
            15 -> {
                // Only the conversation id, not the whole item, is passed to the fragment's static
                // helper.
                ConversationListFragment.f(b as ConversationListFragment, (o as Conversation.ConversationItem).id)
                Unit
            }
            else -> {
                // Reached for a of 4, 6 or 13, for any value above 15, and for negative values.
                val viewer = b as ArticleViewer
                val rendering = o as a_2
                val builder = a_2.a_3()
                // Both copied fields are set again below, so the returned rendering depends only
                // on the viewer's state and not on the incoming one.
                builder.a = rendering.a
                builder.e = rendering.e
                val state = viewer.a.f
                // Rebuilds the content state field by field from viewer.a.f, in the constructor's
                // parameter order.
                builder.e = b_2(
                    state.articleContent,
                    state.textColor,
                    state.backgroundColor,
                    state.accentColor,
                    state.status,
                    state.attachmentList,
                    state.borderColor,
                    state.buttonColor
                )
                builder.a = viewer.a.c
                // A CaseLambda of kind 15 over the viewer becomes the builder's callback b.
                builder.b = CaseLambda(viewer, 15)
                builder.c = viewer.a.d
                builder.d = viewer.a.e
                // Builds a fresh rendering and leaves the incoming one unchanged.
                a_2(builder)
            }
        }
    }
}
