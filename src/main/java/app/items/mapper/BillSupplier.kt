package app.items.mapper

import androidx.navigation.fragment.findNavController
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

// Lazily evaluated supplier; caseIndex selects what is built from source.
class BillSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  /**
   * Any index other than 0–7 runs the last case, which casts source to ConversationListFragment.
   */
  override fun invoke(): Any? = when(caseIndex) {
    0-> {
(source as ArrayList<DAOItem>).map { Pair(it.id, it.localizedDescription)}
    }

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
          // Null records give an empty list. Otherwise the records are copied into a new mutable
          // list, so edits to the result leave the stored records untouched.
          StorageHandle.getTaxes()
            .records
            ?.toMutableList() ?: emptyList()
        }

    6-> {
(source as ReconciliationTaxDepartment).getOriginalNotCashedAmount()
    }

    7-> {
// The inner value is cast to String; a non-String value throws ClassCastException here.
tq.e.f(((source as uq.b0_2.g).a as tq.i_2.b_2<*>).a as String)
    }

    else->{
(source as ConversationListFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
// Unit is returned so the back press yields no value.
Unit
    }
  }
}
