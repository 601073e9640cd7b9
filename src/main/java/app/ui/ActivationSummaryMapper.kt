package app.ui

import calls.ActivationCall
import com.torvifen.cassanova.bl.service.entity.License
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.lite.ui.fragment.SummaryFragment
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel

class ActivationSummaryMapper(val fragment: SummaryFragment, val salesPoint: SalesPoint, val license: License) : ni.e<Any, Any> {
    /**
     * The input is ignored; the call is built from the sales point and license captured at
     * construction.
     */
    override fun apply(it: Any): Any {
        val viewModel = fragment.viewModelDelegate.value as ActivationViewModel
        val repository = viewModel.repository
        return vi.r_2(ActivationCall(repository, salesPoint, license, 1))
    }
}
