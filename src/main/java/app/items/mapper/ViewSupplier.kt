package app.items.mapper

import com.torvifen.cassanova.dal.items.entity.DAODepartment

// Lazily evaluated supplier; caseIndex selects what is built from source.
class ViewSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) :
    Function0<Any?> {
  /**
   * Case 0 builds the (id, localized string id) pairs the mapper loads; no other case is constructed.
   */
  override fun invoke(): Any? = when(caseIndex) {
    0-> {
      (source as java.util.ArrayList<DAODepartment>).map {  Pair(it.id, it.localizedDescription) }
    }

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
