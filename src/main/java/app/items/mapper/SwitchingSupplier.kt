package app.items.mapper

import com.torvifen.cassanova.dal.items.entity.DAOCategory

// Lazily evaluated supplier; caseIndex selects what is built from source.
class SwitchingSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Case 0 builds the (id, localized string id) pairs the mapper loads; no other case is constructed.
   */
  override fun invoke(): Any? = when(caseIndex) {
    // Builds one (id, description) pair per category in list order; an empty list gives an empty
    // list.
    0->{(source as ArrayList<DAOCategory>).map {
	Pair(it.id, it.localizedDescription)
	}
}

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
