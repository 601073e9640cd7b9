package app.items.mapper

import com.torvifen.cassanova.dal.items.entity.DAOItem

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

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
