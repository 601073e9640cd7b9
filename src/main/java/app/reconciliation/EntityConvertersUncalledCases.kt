package app.reconciliation

// Not built. The FenteMex item filter converter that R8 merged into EntityConverters: nothing calls it,
// and its filter class (bl.fentemex.entity.impl.FenteMexItemFilterImpl) exists nowhere; its fields
// are not the ones FenteMexItemQuery's criteria (model3.FenteMexItemCriteria) hold. Text kept as it was.

import com.torvifen.cassanova.bl.fentemex.entity.impl.FenteMexItemFilterImpl
import model3.FenteMexItemCriteria

object EntityConvertersUncalledCases {
        @JvmStatic
        fun FenteMexItemFilterImpl.toFenteMexItemFilter(): FenteMexItemCriteria {
            // Only these criteria are copied; any other filter field is not carried over.
            return FenteMexItemCriteria().also {
                it.idIn = idIn
                it.idNotIn = idNotIn
                it.idFenteMex = idFenteMex
                it.idFenteMexNotIn = idFenteMexNotIn
                it.idDepartment = idDepartment
                it.idCategory = idCategory
                it.idSku = idSku
                it.menu = menu
                it.printed = printed
                it.packaged = packaged
            }
        }

}
