/*
 * Builds one value on demand, chosen by caseIndex: id/label pairs from a DAOItem list, or a
 * fragment-scoped CategoryViewModel or ItemViewModel seeded from that fragment's navigation
 * argument. Each case casts source to the type it needs, so a mismatched source throws
 * ClassCastException.
 */
package app.items.mapper

import androidx.lifecycle.ViewModelProvider
import app.util5.DeviceLicenseUtils.newUuid
import com.torvifen.cassanova.bl.items.entity.impl.CategoryImpl
import com.torvifen.cassanova.bl.items.entity.impl.ItemImpl
import com.torvifen.cassanova.dal.items.entity.DAOItem
import com.torvifen.cassanova.lite.ui.fragment.CategoryFragment
import com.torvifen.cassanova.lite.ui.fragment.ItemFragment
import com.torvifen.cassanova.lite.viewmodel.CategoryViewModel
import com.torvifen.cassanova.lite.viewmodel.ItemViewModel

// Lazily evaluated supplier; caseIndex selects what is built from source.
class CategoryItemSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  override fun invoke(): Any? =
	when(caseIndex) {
	    0->{
(source as ArrayList<DAOItem>).map { Pair(it.id, it.localizedDescriptionLabel)}
    }

    4->{
val fragment = source as CategoryFragment
// ViewModelProvider reuses the fragment's existing view model, so each call pushes the category
// again into the same instance.
ViewModelProvider(fragment)[CategoryViewModel::class.java].apply {
// With no category argument, a new empty CategoryImpl is published.
category.onNext(fragment.navArgs.category ?: CategoryImpl())
}
    }

    5->{
val fragment = source as ItemFragment
ViewModelProvider(fragment)[ItemViewModel::class.java].apply {
// With no item argument, a new ItemImpl is published with an id from newUuid.
item.onNext(fragment.navArgs.item ?: ItemImpl().apply { this.id = newUuid() })
}
    }

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
