package app.items.mapper

import com.torvifen.cassanova.dal.items.entity.DAOItem

// Lazily evaluated supplier; caseIndex selects what is built from source.
class BillSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  /**
   * Case 0 builds the (id, localized string id) pairs the mapper loads; no other case is constructed.
   */
  override fun invoke(): Any? = when(caseIndex) {
    0-> {
(source as ArrayList<DAOItem>).map { Pair(it.id, it.localizedDescription)}
    }

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
