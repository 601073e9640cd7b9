/*
 * Five Function0 classes each pick one action by caseIndex and cast source to the type that action
 * needs. invoke returns the action's result, such as a view model, NavController, drawable,
 * amount, list or Intent extra, or Unit when the action only has an effect. The classes share no
 * state. A source that is null or of the wrong type makes the cast throw.
 */
package app.items.mapper

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.torvifen.cassanova.dal.items.entity.DAOCategory
import com.torvifen.cassanova.lite.ui.activity.TSAccountLoginActivity
import com.torvifen.cassanova.lite.viewmodel.TSAccountLoginViewModel
import zendesk.ui.android.R
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView
import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.items.entity.impl.TaxImpl
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.dal.items.entity.DAODepartment
import com.torvifen.cassanova.lite.ui.dialog.DeletePrinterDialog
import com.torvifen.cassanova.lite.ui.fragment.InformationFragment
import com.torvifen.cassanova.lite.ui.fragment.SettingsFragment
import com.torvifen.cassanova.lite.ui.fragment.TaxFragment
import com.torvifen.cassanova.lite.ui.fragment.WizardProgressFragment
import com.torvifen.cassanova.lite.viewmodel.InformationViewModel
import com.torvifen.cassanova.lite.viewmodel.PrintersViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxViewModel
import zendesk.ui.android.conversation.file.FileView
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTaxDepartment
import com.torvifen.cassanova.dal.items.entity.DAOItem
import com.torvifen.cassanova.lite.ui.dialog.DeleteReceiptDialog
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsReceiptViewModel
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.TaxesViewModel
import com.torvifen.cassanova.storage.StorageHandle
import dialogs.BillDialog
import app.ui.BillPaymentsReceiptFragment
import zendesk.messaging.android.internal.syvator.ConversationListFragment
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.lite.ui.activity.ALoginActivity
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsPageFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.viewmodel.CustomersViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import zendesk.ui.android.common.button.ButtonView

/**
 * Cases that R8 merged into the item mappers' lambda groups (SwitchingSupplier, ViewSupplier, BillSupplier,
 * CategoryItemSupplier, PaymentsSupplier) and that nothing constructs: view-model and navigation lookups of
 * screens and dialogs (the screens obtain these themselves) and callbacks of the messaging SDK. Only case 0,
 * the mappers' (id, localized string id) pairs, and case 1, the departments keypad's row width, have callers,
 * so these are kept out of the build.
 */
class SwitchingSupplierUncalledCases(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Only cases 2, 3 and 4 are listed, so 0, 1 and any other index reach the else branch, which
   * needs a TSAccountLoginActivity.
   */
  override fun invoke(): Any? = when(caseIndex) {
    2->{(source as zendesk.messaging.android.internal.conversationscreen.k).e(zendesk.messaging.android.internal.conversationscreen.b_2.f)
  Unit
}
    // AnimatedVectorDrawableCompat.create returns null when the drawable cannot be loaded, so this
    // case can yield null.
    3->{
AnimatedVectorDrawableCompat.create(source as Context, R.drawable.zuia_skeleton_loader_outbound)
}


    4->{(source as ImageViewerView).c.a.invoke()
  Unit
}
    else->{
// A ViewModelProvider scoped to the activity returns the same TSAccountLoginViewModel on every
// call while the activity's store lives.
ViewModelProvider(source as TSAccountLoginActivity).get(TSAccountLoginViewModel::class.java)
}
  }
}

class ViewSupplierUncalledCases(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Case 0 and any index above 6 reach the ReconciliationTax branch.
   */
  override fun invoke(): Any? = when(caseIndex) {
    1-> {
(source as DeletePrinterDialog).getDialogViewModel(PrintersViewModel::class)
    }
    2-> {
(source as InformationFragment).getViewModel(InformationViewModel::class)
    }
    3-> {
(source as SettingsFragment).findNavController()
    }
    4-> {
// The fragment is kept in a local so its args can be read inside the apply block.
val fragment = source as TaxFragment
// Each run publishes the fragment's tax argument to taxesLiveData, or a new TaxImpl when the
// argument is null. apply then returns the view model itself.
fragment.getViewModel(TaxViewModel::class).apply {
taxesLiveData.subject.publish(fragment.args.tax ?: TaxImpl())
}
    }
    5-> {
(source as WizardProgressFragment).findNavController()
    }
    6-> {
(source as FileView).d.a.invoke()
Unit
    }
    else-> {
(source as ReconciliationTax).getOriginalCashAmount()
    }
  }
}

class BillSupplierUncalledCases(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Case 0 and any index above 7 reach the else branch. That branch triggers the host activity's
   * back handling, so registered back callbacks run first, and requireActivity throws if the
   * fragment is detached.
   */
  override fun invoke(): Any? = when(caseIndex) {
    1-> {
(source as DeleteReceiptDialog).findNavController()
    }
    2->{
(source as BillDialog).getHostViewModel(BillViewModel::class)
    }
    3->{
(source as BillPaymentsFragment).getViewModel(BillPaymentsViewModel::class)
    }
    4-> {
(source as BillPaymentsReceiptFragment).getViewModel(BillPaymentsReceiptViewModel::class)
    }
    5-> {
          // the taxes are read straight from the storage
          (source as TaxesViewModel).storageHandle
          // The records are copied into a new mutable list, so callers can change the result
          // without touching the stored list. Null records give an empty list.
          StorageHandle.getTaxes()
            .records
            ?.toMutableList() ?: emptyList()
        }
    6-> {
(source as ReconciliationTaxDepartment).getOriginalNotCashedAmount()
    }
    7-> {
// source must be a uq.b0_2.g whose a is a tq.i_2.b_2 whose own a is a String. Any other shape
// throws at one of the casts.
tq.e.f(((source as uq.b0_2.g).a as tq.i_2.b_2<*>).a as String)
    }
    else->{
(source as ConversationListFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
Unit
    }
  }
}

class CategoryItemSupplierUncalledCases(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Cases 1, 2, 3 and 6 are listed, so 0, 4, 5 and any other index reach the
   * ConversationListFragment branch.
   */
  override fun invoke(): Any? = when(caseIndex) {
    1->{
(source as CreditNoteProcedureDialog).findNavController()
    }
    2->{
(source as BillPaymentsFragment).getActivityViewModel(BillViewModel::class)
    }
    3->{
(source as BillPaymentsReceiptFragment).getActivityViewModel(BillViewModel::class)
    }
    6-> {
tq.e.e_2(((source as uq.b0_2.g).a as tq.i_2.a_2).a)
    }
    else->{
(source as ConversationListFragment).syvaTorViewModel.c(vs.e.a_2)
Unit
    }
  }
}

class PaymentsSupplierUncalledCases(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Case 0 and any index above 9 reach the ALoginActivity branch. It yields null when the activity
   * has no intent or the intent has no authenticator response extra.
   */
  override fun invoke(): Any? = when(caseIndex) {
    1->{
(source as BillPaymentsFragment).getActivityViewModel(MainViewModel::class)
    }
    // Cases 2 and 3 ask the parent fragment's ViewModelProvider, so a page fragment and a receipt
    // fragment under the same parent get one shared BillPaymentsViewModel. requireParentFragment
    // throws when there is no parent.
    2->{
ViewModelProvider((source as BillPaymentsPageFragment)
              .requireParentFragment())
              .get(BillPaymentsViewModel::class.java)
    }
    3->{
ViewModelProvider((source as BillPaymentsReceiptFragment)
              .requireParentFragment())
              .get(BillPaymentsViewModel::class.java)
    }
    4->{
(source as CustomersFragment).getViewModel(CustomersViewModel::class)
    }
    5->{
(source as PrintersFragment).findNavController()
    }
    6->{
(source as ReconciliationTax).getOriginalElectronicAmount()
    }
    7->{
(source as ReconciliationImpl).getOriginalDiscountOnPaymentAmount()
    }
    8->{
(source as ButtonView).c_3.a.invoke()
Unit
    }
    9-> {
tq.e.a_2((source as uq.b0_2.a_2).a)
    }
    else->{
(source as ALoginActivity).intent?.getParcelableExtra<AccountAuthenticatorResponse>(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE)
    }
  }
}
