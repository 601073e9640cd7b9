package app.items.mapper

import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.reconciliation.entity.ReconciliationTax
import com.torvifen.cassanova.bl.reconciliation.entity.impl.ReconciliationImpl
import com.torvifen.cassanova.dal.items.entity.DAOItem
import com.torvifen.cassanova.lite.ui.activity.ALoginActivity
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsPageFragment
import com.torvifen.cassanova.lite.ui.fragment.CustomersFragment
import com.torvifen.cassanova.lite.ui.fragment.PrintersFragment
import com.torvifen.cassanova.lite.viewmodel.BillPaymentsViewModel
import com.torvifen.cassanova.lite.viewmodel.CustomersViewModel
import com.torvifen.cassanova.lite.viewmodel.MainViewModel
import app.ui.BillPaymentsReceiptFragment
import zendesk.ui.android.common.button.ButtonView

// Lazily evaluated supplier; caseIndex selects what is built from source.
class PaymentsSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  /**
   * Any index other than 0–9 reads the authenticator response from ALoginActivity; a missing
   * intent or extra gives null.
   */
  override fun invoke(): Any? = when(caseIndex) {
	0-> {
(source as ArrayList<DAOItem>).map { Pair(it.id, it.localizedDescriptionExtended)}
    }

    1->{
(source as BillPaymentsFragment).getActivityViewModel(MainViewModel::class)
    }

    2->{
// The provider is scoped to the parent fragment, so page and receipt fragments under the same
// parent get the same BillPaymentsViewModel. requireParentFragment throws when there is no parent.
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
// Unit is returned so the callback's result is dropped.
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
