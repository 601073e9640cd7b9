/*
 * Edits how departments map to printers, backed by a `PrinterViewModel` shared across the printer
 * navigation graph. Each `observePrinters()` emission copies its `departmentMapping` into the
 * local `departments` list, which is the list shown. Row edits replace entries in that list with
 * copies and resubmit it. Save hands the list to `saveMapping` on the io scheduler, then navigates
 * up on the main thread. A later emission overwrites any edits not yet saved.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.ui.BaseScreenFragment
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.lite.databinding.FragmentPrinterMappingBinding
import com.torvifen.cassanova.lite.viewmodel.PrinterViewModel
import app.payment2.DepartmentMap
import app.callbacks.FlowSchedulers
import app.ui.adapter.DepartmentMapDiffCallback
import androidx.recyclerview.widget.LinearLayoutManager
import rx.AppSchedulers
import com.jakewharton.rxbinding4.view.clicks
import app.callbacks.configure
import app.callbacks.submitItems
import com.fenvevo.base.common.extensions.viewBinding

class PrinterDepartmentMapFragment : BaseScreenFragment() {

    /**
     * Scoped to `R.id.printerNavigation`, so the other screens in that graph share this instance.
     */
    val viewModel: PrinterViewModel by hiltNavGraphViewModels(R.id.printerNavigation)

    val binding by viewBinding(FragmentPrinterMappingBinding::bind)

    /**
     * The working copy: it is mutated in place, resubmitted after each change and passed to
     * `saveMapping`.
     */
    private val departments: MutableList<DepartmentMap> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_third_level_enter_shared)
        sharedElementReturnTransition = TransitionInflater.from(context).inflateTransition(R.transition.settings_third_level_return_shared)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_printer_mapping, container, false)
    }

    override fun onResume() {
        super.onResume()
        disposables.add(binding.toolbarBack.clicks().subscribe { findNavController().navigateUp() })
        // The action button opens the printer filter destination instead of going back.
        disposables.add(binding.actionButton.clicks().subscribe { printerBackClicked() })
        // `observeOn` comes before `map`, so `saveMapping` runs on the io scheduler. Its return
        // value is ignored by `saveMap`, which only navigates up.
        disposables.add(binding.toolbarSave.clicks()
                .observeOn(FlowSchedulers.io())
                .map { viewModel.saveMapping(departments) }
                .observeOn(AppSchedulers.main())
                .subscribe(::saveMap))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mappingList.configure<DepartmentMap> { dataSource = DepartmentMapDiffCallback(::onMappingChanged); layoutManager = LinearLayoutManager(context) }
        binding.headerTitle.setText(R.string.department_title)
        binding.toolbarTitle.setText(R.string.printer_departments_map)
        disposables.add(viewModel.observePrinters()
                .map { it.departmentMapping }
                .observeOn(AppSchedulers.main())
                .subscribe(::populateDepartments))
    }

    private fun populateDepartments(items: List<DepartmentMap>) {
        // Clearing and refilling keeps the same list instance that save and edits refer to.
        departments.clear()
        departments.addAll(items)
        binding.mappingList.submitItems(departments)
    }

    private fun printerBackClicked() {
        findNavController().navigate(PrinterDepartmentMapFragmentDirections.printerFilter())
    }

    private fun saveMap(any: Any) {
        findNavController().navigateUp()
    }

    // Assigns the new value to the department with the same id and refreshes the list
    private fun onMappingChanged(department: DepartmentMap?, newMap: String?) {
        // A null department is ignored. For example, with ids 1 and 2 holding "A" and "B",
        // changing id 2 to "C" yields "A" and "C". A null `newMap` is stored as null, and every
        // entry sharing the id receives the new value.
        if (department != null) {
            val updated = departments.map {
                it.copy(value = if (department.id == it.id) newMap else it.value)
            }
            departments.clear()
            departments.addAll(updated)
            binding.mappingList.submitItems(departments)
        }
    }
}
