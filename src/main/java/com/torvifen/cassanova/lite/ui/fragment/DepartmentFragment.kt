/*
 * Shows one department in an edit form and passes the user's edits to an activity-scoped
 * DepartmentViewModel. onViewCreated loads the department given as the navigation argument into
 * departmentSubject, and each department that subject emits fills the form through showDepartment.
 * When the tax list arrives, the current department is shown again so its tax entry can be picked.
 * onResume feeds text, drop-down and focus changes into the view model's subjects and routes the
 * save button through viewModel.save(), while the back and cancel buttons pop the screen.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bill.totals.BillingUtils
import app.callbacks.FlowSchedulers
import app.callbacks.debounceClicksLong
import app.callbacks.filterItems
import app.callbacks.itemSelections
import app.callbacks.bindAdapter
import app.billing.SalesTypeLabel
import app.billing.TaxLabel
import app.ui.adapter.ItemDropdownAdapter
import app.ui.adapter.ObjectDropdownAdapter
import app.ui.BaseScreenFragment
import androidx.navigation.internal.n_2
import app.ui.DepartmentFragmentArgs
import com.fenvevo.base.common.extensions.viewBinding
import com.jakewharton.rxbinding4.view.focusChanges
import com.jakewharton.rxbinding4.widget.textChanges
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.databinding.FragmentDepartmentBinding
import com.torvifen.cassanova.lite.viewmodel.DepartmentViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DepartmentFragment : BaseScreenFragment() {
    /**
     * Scoped to the activity, so this screen shares one DepartmentViewModel instance, with its
     * subjects and currentDepartment, with anything else using the same activity; lazy because
     * requireActivity() needs the fragment to be attached.
     */
    val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[DepartmentViewModel::class.java]
    }
    /**
     * DepartmentsFragment fills this with the department picked from the list, or with a fresh
     * DepartmentImpl when the add button is used.
     */
    val args: DepartmentFragmentArgs by navArgs()

    val b by viewBinding(FragmentDepartmentBinding::bind)

    /** The name n_2 kind 3 (the save's result) gives [b]. */
    val binding: FragmentDepartmentBinding get() = b

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These transitions animate the views that DepartmentsFragment.openDepartment hands over
        // as shared elements (back button, title, add button and content).
        val sharedElementTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_second_level_enter_shared)
        sharedElementEnterTransition = sharedElementTransition
        val sharedElementReturnTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_second_level_return_shared)
        setSharedElementReturnTransition(sharedElementReturnTransition)
    }

    /**
     * Only inflates the layout; b binds to this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_department, container, false)


    /**
     * skipInitialValue drops the value the field already holds when subscribed, but later setText
     * calls from showDepartment still pass through these text streams into the view model.
     */
    override fun onResume() {
        super.onResume()
        disposables.apply {
            add(b.departmentToolbarBack.debounceClicksLong().subscribe {
                findNavController().popBackStack()
            })
            add(b.cancel
                .debounceClicksLong()
                .subscribe { findNavController().popBackStack() }
            )
            // The click moves to the io scheduler before save() runs and back to the main thread,
            // where n_2 kind 3 marks the fields of save()'s errors, or pops the screen once saved.
            add(
                b.save
                    .debounceClicksLong()
                    .observeOn(FlowSchedulers.io())
                    .flatMap { viewModel.save() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(n_2(this@DepartmentFragment, 3)::invoke)
            )
            // The limit text is sent as a raw string, and any parsing is left to the view model.
            add(b.limit.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.amount.onNext(it.toString()) }
            )
            add(b.description.textChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.description.onNext(it.toString()) }
            )
            // The selection is forwarded to taxIndex as emitted, with no check against the
            // adapter's current list.
            add(b.tax.itemSelections()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.taxIndex.onNext(it) }
            )
            add(b.salesType.itemSelections()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.salesTypeIndex.onNext(it) }
            )
            // The value is negated, so amountFocused(true) is called when the description loses
            // focus and amountFocused(false) when it gains focus.
            add(b.description.focusChanges()
                .skipInitialValue()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewModel.amountFocused(!it) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.apply {
            // This subscription is added before loadDepartment below pushes into
            // departmentSubject, so the loaded department reaches showDepartment.
            add(viewModel.departmentSubject
                .asFlowable<Department>()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showDepartment(it) }
            )
            // The tax and sales type drop-downs list the stored taxes and the two sales types; the
            // department's own ones are picked again once the lists are in.
            add(viewModel.taxQuery.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { taxes ->
                    b.tax.bindAdapter(ObjectDropdownAdapter(requireContext(), taxes.map { TaxLabel(it) }))
                    // If the taxes arrive before the department has loaded, currentDepartment is
                    // null and nothing is selected here; the tax is then selected later, when
                    // departmentSubject emits.
                    viewModel.currentDepartment?.let { showDepartment(it) }
                }
            )
            // Sales types come from the view model without a query, so their adapter is bound at
            // once, unlike the tax adapter.
            b.salesType.bindAdapter(ItemDropdownAdapter(requireContext(), viewModel.salesTypes))
            // Loads on the io scheduler; the result is only pushed into departmentSubject, and
            // showDepartment runs through the subscription above.
            add(viewModel
                .loadDepartment(args.department)
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { department ->
                    viewModel.departmentSubject.onNext(department)
                }
            )
        }
        // Shows the currency code as a suffix after the amount limit field.
        b.limitLayout.suffixText = viewModel.currencyManager.getCurrencyCode()
    }

    fun onValidationPassed() {
        findNavController().popBackStack()
    }

    /**
     * Fills the form from one department; it is called again for each department emission and each
     * time a tax list arrives.
     */
    fun showDepartment(department: Department) {
        b.description.setText(department.description)
        // A department with no tax compares null against every tax id.
        b.tax.filterItems<TaxLabel> { it.tax.id == department.tax?.id }
        b.salesType.filterItems<SalesTypeLabel> { it.salesType == department.salesType }
        b.limit.setText(BillingUtils.formatAmount(department.amountLimit))
        // Only departments explicitly marked as non-local can't be saved
        b.save.isEnabled = (department.local != false)
    }
}
