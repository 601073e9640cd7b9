package app.items.mapper

import androidx.navigation.fragment.findNavController
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.dal.items.entity.DAOItem
import com.torvifen.cassanova.lite.ui.dialog.CreditNoteProcedureDialog
import com.torvifen.cassanova.lite.ui.fragment.BillPaymentsFragment
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.viewmodel.BillViewModel
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel
import app.ui.BillPaymentsReceiptFragment
import util.newUuid
import zendesk.messaging.android.internal.syvator.ConversationListFragment

// Lazily evaluated supplier; caseIndex selects what is built from source.
class CategoryItemSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  override fun invoke(): Any? =
	when(caseIndex) {
	    // This mapper labels items with localizedDescriptionLabel rather than
	    // localizedDescription.
	    0->{
(source as ArrayList<DAOItem>).map { Pair(it.id, it.localizedDescriptionLabel)}
    }

    1->{
(source as CreditNoteProcedureDialog).findNavController()
    }

    2->{
(source as BillPaymentsFragment).getActivityViewModel(BillViewModel::class)
    }

    3->{
(source as BillPaymentsReceiptFragment).getActivityViewModel(BillViewModel::class)
    }

    4->{
val fragment = source as CategoryFragment
fragment.getViewModel(CategoryViewModel::class).apply {
// Without a category argument an empty CategoryImpl is published, so observers receive a value
// either way.
categoriesLiveData.subject.publish(fragment.args.category ?: CategoryImpl())
}
    }

    5->{
val fragment = source as ItemFragment
fragment.getViewModel(ItemViewModel::class).apply {
// A new item gets its id from newUuid before it is published. Each invocation without an item
// argument creates a different id, so repeated calls never share one.
itemLiveData.subject.publish(fragment.args.item ?: ItemImpl().apply { this.id = newUuid() })
}
    }

    6-> {
tq.e.e_2(((source as uq.b0_2.g).a as tq.i_2.a_2).a)
    }

    else->{
(source as ConversationListFragment).syvaTorViewModel.c(vs.e.a_2)
// Unit is returned so the view model call yields no value.
Unit
    }
  }
}
