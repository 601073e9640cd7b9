/*
 * Lists the sales points returned by the repository of the activity-scoped ActivationViewModel and
 * supports pull-to-refresh. Tapping a sales point activates a license for its id and navigates to
 * the summary with the sales point and the license. Both requests share the loading flag, so only
 * one can run at a time. Each sets the flag and the refresh spinner when subscribed, clears both
 * on success or error, and reports an error as a toast with the exception's localized message.
 */
package com.torvifen.cassanova.lite.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.callbacks.FlowSchedulers
import app.callbacks.ThemeColorResolver
import app.callbacks.configure
import com.fenvevo.base.common.extensions.viewBinding
import com.teamsystem.cassaessential.R
import com.torvifen.cassanova.bl.service.entity.SalesPoint
import com.torvifen.cassanova.lite.databinding.FragmentSalesPointsBinding
import app.ui.adapter.SalesPointsAdapter
import com.torvifen.cassanova.lite.viewmodel.ActivationViewModel
import app.ui.BaseScreenFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

class SalesPointsFragment : BaseScreenFragment() {

    /**
     * Shared by the listing and the activation requests. It is true from subscription until that
     * request succeeds or fails, and both methods check it before starting.
     */
    var loading = false

    /**
     * Scoped to the activity, so it is the same instance the splash screen uses for its start
     * destination.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ActivationViewModel::class.java] }

    val navController by lazy { findNavController() }

    val b by viewBinding(FragmentSalesPointsBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sales_points, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter receives onSalesPointClick as its click callback, and the later cast in
        // loadSalesPoints relies on this adapter type.
        b.salesPointsRecyclerView.configure<SalesPoint> { dataSource = SalesPointsAdapter(::onSalesPointClick); layoutManager = LinearLayoutManager(context) }
        // The same accent colour is passed twice, so the refresh spinner shows a single colour.
        b.salesPointsLoading.setColorSchemeColors(
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context),
            ThemeColorResolver.resolveThemeColor(android.R.attr.colorAccent, context)
        )
        // A swipe while a request is running is ignored by the loading check in loadSalesPoints.
        b.salesPointsLoading.setOnRefreshListener { loadSalesPoints() }
        loadSalesPoints()
    }

    fun loadSalesPoints() {
        // Returns without starting anything, so two overlapping swipes, or a swipe during
        // activation, produce no second request.
        if (loading) return
        val repository = viewModel.salesPointsRepo
        disposables.add(
            Single.fromCallable { repository.salesPoints() }
                .subscribeOn(FlowSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // doOnSubscribe runs as the chain is subscribed, before any result, so the
                    // flag is already set when another request is attempted.
                    loading = true
                    b.salesPointsLoading.isRefreshing = true
                }
                .subscribe({ salesPoints ->
                    loading = false
                    // The new list replaces the adapter's current contents.
                    b.salesPointsLoading.isRefreshing = false
                    (b.salesPointsRecyclerView.adapter as SalesPointsAdapter).submitList(salesPoints)
                }, {
                    loading = false
                    b.salesPointsLoading.isRefreshing = false
                    Toast.makeText(requireContext(), it.localizedMessage, Toast.LENGTH_SHORT).show()
                })
        )
    }

    private fun onSalesPointClick(salesPoint: SalesPoint) {
        // A tap during a running listing or activation is dropped rather than queued.
        if (!loading) {
            // The id is read on the main thread before the callable moves to the io scheduler.
            val salesPointId: Long = salesPoint.id
            val licenseRepository = viewModel.licenceRepo
            disposables.add(
                Single.fromCallable { licenseRepository.activate(salesPointId) }
                    .subscribeOn(FlowSchedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        loading = true
                        b.salesPointsLoading.isRefreshing = true
                    }
                    .subscribe({ license ->
                        loading = false
                        b.salesPointsLoading.isRefreshing = false
                        // The summary shows the sales point and its license, and activates the
                        // device on them when confirmed.
                        navController.navigate(SalesPointFragmentDirections.ToSummary(salesPoint, license))
                    }, {
                        // On failure the list stays as it was and the user can tap again.
                        loading = false
                        b.salesPointsLoading.isRefreshing = false
                        Toast.makeText(requireContext(), it.localizedMessage, Toast.LENGTH_SHORT).show()
                    })
            )
        }
    }
}
