package app.items.mapper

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

// Lazily evaluated supplier; caseIndex selects what is built from source.
class ViewSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  /**
   * Any index other than 0–6 falls through to the last case, which reads source as a
   * ReconciliationTax.
   */
  override fun invoke(): Any? = when(caseIndex) {
    0-> {
      (source as java.util.ArrayList<DAODepartment>).map {  Pair(it.id, it.localizedDescription) }
    }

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
val fragment = source as TaxFragment
fragment.getViewModel(TaxViewModel::class).apply {
// Without a tax argument a fresh TaxImpl is published, so observers receive a value either way.
taxesLiveData.subject.publish(fragment.args.tax ?: TaxImpl())
}
    }

    5-> {
(source as WizardProgressFragment).findNavController()
    }

    6-> {
(source as FileView).d.a.invoke()
// Unit is returned explicitly so the result does not depend on what the invoked callback returns.
Unit
    }

    else-> {
(source as ReconciliationTax).getOriginalCashAmount()
    }
  }
}
