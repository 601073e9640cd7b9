/*
 * Lists departments and opens DepartmentFragment for a picked department or for a new one.
 * onViewCreated sets up the list with two navigation callbacks and pull-to-refresh, and requests a
 * refresh of departmentsQuery unless a list has already arrived. onResume subscribes to
 * departmentsQuery.observe(), sends each list to the adapter and stops the refresh spinner on
 * either data or error. openDepartment navigates with shared-element extras, while
 * navigateToDepartment navigates without them.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.callbacks.FlowSchedulers
import app.callbacks.configure
import app.callbacks.debounceClicksLong
import app.callbacks.ThemeColorResolver.resolveThemeColor
import app.ui.BaseScreenFragment
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.items.entity.Department
import com.torvifen.cassanova.lite.databinding.FragmentDepartmentsBinding
import app.ui.adapter.DepartmentDiffCallback
import com.torvifen.cassanova.bl.items.entity.impl.DepartmentImpl
import com.torvifen.cassanova.lite.viewmodel.DepartmentsViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DepartmentsFragment : BaseScreenFragment() {
    /**
     * Set on the first list received; the fragment instance stays alive on the back stack when its
     * view is rebuilt, so coming back from DepartmentFragment skips the first refresh in
     * onViewCreated.
     */
    var dataLoaded = false
    val viewModel by lazy {
        // Activity-scoped with the default factory, unlike DepartmentFragment, which passes
        // viewModelFactory.
        ViewModelProvider(requireActivity())[DepartmentsViewModel::class.java]
    }
    /**
     * Lazy, so the NavController is only looked up after the fragment is attached.
     */
    private val navController by lazy { findNavController() }
    val b by viewBinding(FragmentDepartmentsBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedElementTransition = TransitionInflater
            .from(context)
            .inflateTransition(R.transition.settings_first_level_shared)
        sharedElementEnterTransition = sharedElementTransition
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_departments, container, false)

    override fun onResume() {
        super.onResume()
        disposables.apply {
            add(b.departmentsToolbarBack.debounceClicksLong().subscribe {
                navController.popBackStack()
            })
            add(b.addDepartment.debounceClicksLong().subscribe {
                // A no-argument DepartmentImpl opens the edit screen for a new department, without
                // shared-element transitions.
                navigateToDepartment(DepartmentImpl())
            })
            // Results of the refresh() calls made in onViewCreated and on swipe arrive through
            // this stream.
            add(viewModel.departmentsQuery
                .observe()
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    dataLoaded = true
                }
                .subscribe({ departments ->
                    b.content.isRefreshing = false
                    (b.departments.adapter as DepartmentDiffCallback).submitList(departments)
                }, {
                    // After onError, this subscription ends, so later refreshes are not shown
                    // until onResume subscribes again.
                    b.content.isRefreshing = false
                }))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both navigation functions are passed as callbacks; DepartmentDiffCallback decides which
        // list action calls which.
        b.departments.configure<Department> {
            dataSource = DepartmentDiffCallback(::openDepartment, ::navigateToDepartment)
        }
        b.content.setColorSchemeColors(
            resolveThemeColor(android.R.attr.colorAccent, context),
            resolveThemeColor(android.R.attr.colorAccent, context)
        )
        // Swiping only starts a refresh; the new list and the end of the spinner come through
        // onResume's subscription.
        b.content.setOnRefreshListener {
            disposables.add(viewModel.departmentsQuery.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
        }

        // The list has already been received once, no initial refresh needed
        if (dataLoaded) return

        disposables.add(viewModel.departmentsQuery.refresh().subscribeOn(FlowSchedulers.io()).subscribe())
    }

    fun openDepartment(department: Department) {
        // The transition names of these views have to match those in DepartmentFragment's layout
        // for its shared-element transitions to play.
        val directions = DepartmentFragmentDirections.toDepartmentFragment(department)
        val extras = FragmentNavigatorExtras(
            b.departmentsToolbarBack to b.departmentsToolbarBack.transitionName,
            b.toolbarTitle to b.toolbarTitle.transitionName,
            b.addDepartment to b.addDepartment.transitionName,
            b.departmentsContent to b.departmentsContent.transitionName
        )
        navController.navigate(directions, extras)
    }

    private fun navigateToDepartment(department: Department) {
        // Navigates with no extras, so no shared-element animation plays.
        navController.navigate(DepartmentFragmentDirections.toDepartmentFragment(department))
    }
}
