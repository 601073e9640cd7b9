package app.items.mapper

import com.torvifen.cassanova.dal.items.entity.DAOCategory
import com.torvifen.cassanova.lite.ui.fragment.HomeDepartmentsFragment

// Lazily evaluated supplier; caseIndex selects what is built from source.
class SwitchingSupplier(@JvmField val source : Any?, @JvmField val caseIndex : Int) : Function0<Any?> {
  /**
   * Case 0 builds the (id, localized string id) pairs the mapper loads; case 1 gives the departments keypad's row
   * width (ActionDispatcher2 case 4).
   */
  override fun invoke(): Any? = when(caseIndex) {
    // Builds one (id, description) pair per category in list order; an empty list gives an empty
    // list.
    0->{(source as ArrayList<DAOCategory>).map {
	Pair(it.id, it.localizedDescription)
	}
}

    // The departments keypad's row width, which its tiles share.
    1->{(source as HomeDepartmentsFragment).binding.departments.width
}

    else -> throw IllegalArgumentException("no case " + caseIndex)
  }
}
