/*
 * A second integer-keyed (Any?) -> Any? dispatcher: a selects the branch, and b, the captured
 * object, and p1, the argument, are each cast to the types that branch needs. Branches forward
 * switch and receipt input to payment and receipt code, publish new company info, close a
 * conversation screen, route carousel actions, build form-field and header states, and pass values
 * on to callbacks, bill item models, storage handles and reconciliation records.
 */
package androidx.navigation.internal

import app.items.mapper.ScreenActionLambda
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLink
import app.billing.ActionCallable
import billing.CustomerValidationError
import billing.DocumentNumberingItem
import app.billing.DocumentNumberingUpdate
import billing.ReceiptTask
import app.callbacks.FlowSchedulers
import carousel.CarouselItem
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.bill.entity.BillItem
import com.torvifen.cassanova.bl.managment.entity.impl.CompanyInfoImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.lite.common.BillMachine
import com.torvifen.cassanova.lite.common.AlroVioMachine
import com.torvifen.cassanova.lite.ui.fragment.CustomerFragment
import com.torvifen.cassanova.lite.ui.fragment.AlroVioFragment
import com.torvifen.cassanova.lite.ui.fragment.ReceiptFragment
import com.torvifen.cassanova.lite.viewmodel.CompanyInfoViewModel
import com.torvifen.cassanova.lite.viewmodel.DocumentNumberingViewModel
import com.torvifen.cassanova.lite.viewmodel.ReceiptViewModel
import com.torvifen.cassanova.storage.StorageHandle
import conversationforms.FormField
import lorlavex.internal.ChatAction
import lorlavex.internal.ListBuilder
import conversations.ConversationListItem
import app.callbacks2.BaseDocumentNumberingDialog
import conversation.model.FieldOption
import header.ConversationHeaderRendering
import header.ConversationHeaderState
import java.math.BigDecimal
import kotlinx.coroutines.launch
import logging.Logging
import messaging.ActionSource
import operators.ReceiptsBase
import app.payment2.BillItemAdjustmentModel
import reactive.ResultSource
import relays.ValueRelay
import viewholder.ConversationViewHolder
import visibility.VisibleScreen
import visibility.VisibleScreenTracker
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.c
import zendesk.messaging.android.internal.conversationscreen.f
import zendesk.messaging.android.internal.syvator.SyvaTorView
import zendesk.ui.android.conversation.form.c.b_2

/**
 * Kinds R8 merged into androidx.navigation.internal.l_2 besides kinds 1 and 2 (CustomerFragment's save result):
 * NavDestinationImpl's internals, screen callbacks that no file constructs (some over members the screens lack, e.g.
 * AlroVioMachine.Event), kinds 10/11 whose only constructors (DispatchLambda kind 15, androidx.webkit.internal.k) nothing
 * constructs either, and the messaging SDK's R8-named UI internals. Kept out of the build.
 */
class l_2UncalledCases(public final val b: Any?, public final val a: Int) :
  Function1<Any?, Any?> {
  /**
   * Kinds 1 and 2, and any value above 14 or below 0, reach else, which needs a
   * ConversationViewHolder in b. A wrong type in b or p1 throws ClassCastException.
   */
  override operator fun invoke(p1: Any?): Any? = when(a) {
      0 -> {
        NavDestinationImpl.c(b as NavDeepLink, p1 as String)
      }
      3 -> {
        val fragment = b as AlroVioFragment
        val enabled = p1 as Boolean
        val model = fragment.viewModel
        // The switch value is sent as SwitchChanged, and send's result is returned.
        model.machine.send(AlroVioMachine.Event.SwitchChanged(enabled))
      }
      4 -> {
        val fragment = b as ReceiptFragment
        val value = p1 as Int
        val viewModel = fragment.viewModelLazy.value as ReceiptViewModel
        val bill = fragment.args.bill
        // The receipt task is built from the lazily created view model, the bill in the fragment's
        // arguments and the Int, then subscribed on IO through FlowSchedulers.Companion.
        androidx.compose.animation.b_2.subscribeOnIo(FlowSchedulers.Companion, ReceiptsBase(ReceiptTask(viewModel, bill, value)))
      }
      5 -> {
        val model = b as CompanyInfoViewModel
        val store = model.companyInfoStore
        (store.relay as ValueRelay).publish(CompanyInfoImpl())
        Unit
      }
      6 -> {
        val fragment = b as ConversationFragment
        val conversationId = p1 as String?
        val activity = fragment.requireActivity()
        // The keyboard is hidden from the focused view's window. With no input service or no
        // focused view, this step is skipped.
        val manager = activity.getSystemService("input_method") as? InputMethodManager
        if (manager != null) {
          val currentFocus = activity.currentFocus
          if (currentFocus != null) {
            manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
          }
        }
        if (conversationId != null) {
          // Only a non-null id is removed from the visible screens. The coroutine is then launched
          // in the fragment's lifecycleScope, so it is cancelled when that lifecycle is destroyed.
          VisibleScreenTracker.screens.remove(VisibleScreen.Conversation(conversationId))
        }
        fragment.lifecycleScope.launch(block = ConversationFragment.b(fragment, activity, null))
        Unit
      }
      7 -> {
        val screen = b as c
        val action = p1 as CarouselItem
        // Link opens its url through screen.e.a with CAROUSEL. Postback launches a coroutine on
        // screen.h with its id and text. WebView opens its url with fallbackUrl. Ignored, or any
        // other item, only reads toString and Logging.level, so no action follows.
        if (action is CarouselItem.Link) {
          action.toString()
          Logging.level
          screen.e.a(action.url, ActionSource.CAROUSEL, false)
        } else if (action is CarouselItem.Postback) {
          val id = action.id
          Logging.level
          val text = action.text
          screen.h.launch(block = f(screen, id, text, null))
        } else if (action is CarouselItem.WebView) {
          action.toString()
          Logging.level
          val opener = screen.f
          opener.open(action.url, action.fallbackUrl, ActionSource.WEBVIEW_MESSAGE_ACTION)
        } else if (action is CarouselItem.Ignored) {
          action.toString()
          Logging.level
        } else {
          action.toString()
          Logging.level
        }
        Unit
      }
      8 -> {
        val field = b as FormField
        val builder = b_2.a_2()
        // The cast to FormField.Select throws for any other kind of field.
        builder.a = b_2(0)
        val select = field as FormField.Select
        val label = select.label
        // Each call copies the state, replacing only the argument whose bit is clear in the mask.
        builder.a = b_2.f(builder.a, null, null, null, label, 0, 0, 0, 0, 247)
        // Worked masks: 247 is 11110111, clearing only bit 3, the label slot, and 251 clears bit
        // 2, the placeholder. 254 and 253 clear bits 0 and 1, options and selected options, so the
        // four calls fill four fields in turn.
        builder.a = b_2.f(builder.a, null, null, select.placeholder, null, 0, 0, 0, 0, 251)
        // Options and selected options keep their order, each copied into a FieldOption of id and
        // text.
        val options = select.options.map { FieldOption(it.id, it.text) }
        builder.a = b_2.f(builder.a, options, null, null, null, 0, 0, 0, 0, 254)
        val selectedOptions = select.selectedOptions.map { FieldOption(it.id, it.text) }
        builder.a = b_2.f(builder.a, null, selectedOptions, null, null, 0, 0, 0, 0, 253)
        builder.a
      }
      9 -> {
        val callback = b as Function1<Boolean, *>
        // The Boolean is forwarded unchanged, and Unit is returned whatever the callback yields.
        callback.invoke(p1 as Boolean)
        Unit
      }
      10 -> {
        val machine = b as BillMachine
        val item = p1 as BillItem
        // The item's position is found with indexOf, which yields -1 when the item is not in
        // machine.bill.items.
        BillItemAdjustmentModel(machine.billContext, machine.billStore, machine.bill, machine.bill.items.indexOf(item))
      }
      11 -> {
        val handle = b as StorageHandle
        val isPaxDevice = p1 as Boolean
        // On a PAX device the result is ActionCallable kind 3 with "PAX", wrapped in ReceiptsBase.
        // Otherwise it is ResultSource.of(Unit).
        val result = if (isPaxDevice) {
          ReceiptsBase(ActionCallable(3, handle, "PAX"))
        } else {
          ResultSource.of(Unit)
        }
        result
      }
      12 -> {
        val department = b as ReconciliationTaxDepartment
        val amount = p1 as BigDecimal
        department.setOriginalNotCashedAmount(amount)
        Unit
      }
      13 -> {
        val openAttachment: ChatAction.OpenAttachmentFromFile = b as ChatAction.OpenAttachmentFromFile
        val listBuilder: ListBuilder = p1 as ListBuilder
        // The action that ScreenActionLambda kind 9 produces for the attachment is appended to the
        // builder's items.
        listBuilder.items.add(ScreenActionLambda(openAttachment, 9).invoke())
        Unit
      }
      14 -> {
        val view = b as SyvaTorView
        val rendering = p1 as ConversationHeaderRendering
        val builder = ConversationHeaderRendering.Builder()
        builder.clickListener = rendering.clickListener
        val state = rendering.state
        builder.state = state
        // The builder starts from the old rendering. Then state is replaced by
        // androidx.work.impl.model.c(view, 16) applied to it, and clickListener by view.a.a, so
        // the incoming listener is dropped.
        builder.state = androidx.work.impl.model.c(view, 16).invoke(state) as ConversationHeaderState
        builder.clickListener = view.a.a
        ConversationHeaderRendering(builder)
      }
      else -> {
        val holder = b as ConversationViewHolder
        val conversation = p1 as ConversationListItem.Conversation
        // The clicked conversation is passed to the holder's onItemClicked, and Unit is returned.
        holder.onItemClicked.invoke(conversation)
        Unit
      }
    }
}
